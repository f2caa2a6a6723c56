// Stand-in for Minecraft's SoundEvent (the host is not available here): a sound by id.
package net.minecraft.sounds;

public record SoundEvent(String location) {
}
