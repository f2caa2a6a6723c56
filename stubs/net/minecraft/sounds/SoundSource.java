// Stand-in for Minecraft's SoundSource (the host is not available here): the sound categories the mod uses.
package net.minecraft.sounds;

public enum SoundSource {
    PLAYERS
}
