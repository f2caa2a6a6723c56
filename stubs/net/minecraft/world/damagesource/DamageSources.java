// Stand-in for Minecraft's DamageSources (the host is not available here): makes the damage sources the mod deals; only an attack names its dealer.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource magic() {
        return new DamageSource(null);
    }

    public DamageSource fall() {
        return new DamageSource(null);
    }

    public DamageSource fellOutOfWorld() {
        return new DamageSource(null);
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource(player);
    }
}
