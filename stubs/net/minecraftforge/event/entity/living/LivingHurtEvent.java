// Stand-in for Forge's LivingHurtEvent (the host is not available here): an entity about to be hurt; the amount can be changed.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

public class LivingHurtEvent extends Event {
    private final DamageSource source;
    private float amount;

    /**
     * The entity is ignored here.
     */
    public LivingHurtEvent(LivingEntity entity, DamageSource source, float amount) {
        this.source = source;
        this.amount = amount;
    }

    public DamageSource getSource() {
        return source;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }
}
