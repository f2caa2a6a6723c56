// Stand-in for Minecraft's InteractionHand (the host is not available here): the hands the mod checks.
package net.minecraft.world;

public enum InteractionHand {
    /**
     * There is no OFF_HAND here, unlike Minecraft.
     */
    MAIN_HAND
}
