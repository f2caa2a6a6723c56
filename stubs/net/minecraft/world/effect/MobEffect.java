// Stand-in for Minecraft's MobEffect (the host is not available here): an effect by id.
package net.minecraft.world.effect;

public record MobEffect(String id) {
}
