// Stand-in for Minecraft's Blocks (the host is not available here): the blocks the mod names.
package net.minecraft.world.level.block;

/**
 * Each constant is a plain Block built from its path alone, unlike Minecraft, where Blocks
 * registers every block with its own properties and class, so WATER is a liquid block and CHEST a
 * chest block.
 */
public class Blocks {
    public static final Block ACACIA_LOG = new Block("acacia_log");
    public static final Block AIR = new Block("air");
    public static final Block ANDESITE = new Block("andesite");
    public static final Block BEDROCK = new Block("bedrock");
    public static final Block BIRCH_LOG = new Block("birch_log");
    public static final Block BIRCH_PLANKS = new Block("birch_planks");
    public static final Block CHEST = new Block("chest");
    public static final Block CLAY = new Block("clay");
    public static final Block COBBLESTONE = new Block("cobblestone");
    public static final Block DARK_OAK_LOG = new Block("dark_oak_log");
    public static final Block DIAMOND_BLOCK = new Block("diamond_block");
    public static final Block DIORITE = new Block("diorite");
    public static final Block DIRT = new Block("dirt");
    public static final Block GRANITE = new Block("granite");
    public static final Block GRAVEL = new Block("gravel");
    public static final Block IRON_BARS = new Block("iron_bars");
    public static final Block JUNGLE_LOG = new Block("jungle_log");
    public static final Block MELON = new Block("melon");
    public static final Block OAK_LOG = new Block("oak_log");
    public static final Block OAK_PLANKS = new Block("oak_planks");
    public static final Block OAK_SIGN = new Block("oak_sign");
    public static final Block PUMPKIN = new Block("pumpkin");
    public static final Block SAND = new Block("sand");
    public static final Block SPRUCE_LOG = new Block("spruce_log");
    public static final Block SPRUCE_PLANKS = new Block("spruce_planks");
    public static final Block STONE = new Block("stone");
    public static final Block TORCH = new Block("torch");
    public static final Block WATER = new Block("water");
}
