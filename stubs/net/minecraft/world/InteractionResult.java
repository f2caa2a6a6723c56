// Stand-in for Minecraft's InteractionResult (the host is not available here): the results the mod sets.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS
}
