// Stand-in for Minecraft's LivingEntity (the host is not available here): health out of 20, effects and equipment; hurt posts Forge's hurt events.
package net.minecraft.world.entity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/**
 * hurt applies no armour, absorption or invulnerability ticks and posts no death event at zero
 * health, all of which Minecraft's hurt handling does.
 */
public abstract class LivingEntity extends Entity {
    private volatile float health = 20.0F;
    private final Map<MobEffect, MobEffectInstance> effects = new ConcurrentHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new ConcurrentHashMap<>();

    protected LivingEntity(Level level) {
        super(level);
    }

    public float getHealth() {
        return health;
    }

    public float getMaxHealth() {
        return 20.0F;
    }

    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(health, getMaxHealth()));
    }

    public boolean isAlive() {
        return health > 0;
    }

    public void hurt(DamageSource source, float amount) {
        if (!isAlive()) return;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt)) return;
        if (MinecraftForge.EVENT_BUS.post(new LivingDamageEvent(this, source, hurt.getAmount()))) return;
        setHealth(health - hurt.getAmount());
    }

    public boolean addEffect(MobEffectInstance effect) {
        // Replaces any effect of this kind outright; Minecraft's addEffect merges it with the
        // existing one instead.
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean hasEffect(MobEffect effect) {
        return effects.containsKey(effect);
    }

    public Map<MobEffect, MobEffectInstance> getActiveEffectsMap() {
        return effects;
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(EquipmentSlot.MAINHAND);
    }
}
