// Stand-in for Minecraft's Heightmap (the host is not available here): the heightmap kinds the mod asks for.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types { WORLD_SURFACE }
}
