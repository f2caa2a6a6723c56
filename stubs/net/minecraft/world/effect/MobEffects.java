// Stand-in for Minecraft's MobEffects (the host is not available here): the effects the mod gives.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect INVISIBILITY = new MobEffect("minecraft:invisibility");
    public static final MobEffect REGENERATION = new MobEffect("minecraft:regeneration");
}
