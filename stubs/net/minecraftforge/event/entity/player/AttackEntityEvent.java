// Stand-in for Forge's AttackEntityEvent (the host is not available here): a player attacking an entity.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class AttackEntityEvent extends PlayerEvent {
    /**
     * Target is dropped.
     */
    public AttackEntityEvent(Player player, Entity target) {
        super(player);
    }
}
