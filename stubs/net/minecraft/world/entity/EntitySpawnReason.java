// Stand-in for Minecraft's EntitySpawnReason (the host is not available here): the mod passes none.
package net.minecraft.world.entity;

public enum EntitySpawnReason {
}
