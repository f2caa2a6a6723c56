// Stand-in for Forge's LivingDamageEvent (the host is not available here): damage about to be taken off an entity's health.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

public class LivingDamageEvent extends Event {
    private final DamageSource source;

    /**
     * Entity and amount are dropped.
     */
    public LivingDamageEvent(LivingEntity entity, DamageSource source, float amount) {
        this.source = source;
    }

    public DamageSource getSource() {
        return source;
    }
}
