// Stand-in for Minecraft's Items (the host is not available here): the items the mod names, with the max damage of tools, weapons and armour.
package net.minecraft.world.item;

/**
 * No item here carries a max stack size, so tools, cake and the totem stack to 64 in this stub's
 * Inventory, where Minecraft caps each of those at one.
 */
public class Items {
    public static final Item APPLE = Item.byPath("apple", 0);
    public static final Item BIRCH_LOG = Item.byPath("birch_log", 0);
    public static final Item BONE = Item.byPath("bone", 0);
    public static final Item CAKE = Item.byPath("cake", 0);
    public static final Item CARROT = Item.byPath("carrot", 0);
    public static final Item COBBLESTONE = Item.byPath("cobblestone", 0);
    public static final Item DIAMOND_BLOCK = Item.byPath("diamond_block", 0);
    public static final Item DIAMOND_PICKAXE = Item.byPath("diamond_pickaxe", 1561);
    public static final Item DIAMOND_SWORD = Item.byPath("diamond_sword", 1561);
    public static final Item DIRT = Item.byPath("dirt", 0);
    public static final Item ELYTRA = Item.byPath("elytra", 432);
    public static final Item GOLDEN_APPLE = Item.byPath("golden_apple", 0);
    public static final Item GOLDEN_CHESTPLATE = Item.byPath("golden_chestplate", 112);
    public static final Item GOLDEN_PICKAXE = Item.byPath("golden_pickaxe", 32);
    public static final Item GOLDEN_SWORD = Item.byPath("golden_sword", 32);
    public static final Item IRON_INGOT = Item.byPath("iron_ingot", 0);
    public static final Item IRON_PICKAXE = Item.byPath("iron_pickaxe", 250);
    public static final Item IRON_SWORD = Item.byPath("iron_sword", 250);
    public static final Item LEATHER_CHESTPLATE = Item.byPath("leather_chestplate", 80);
    public static final Item LEATHER_HELMET = Item.byPath("leather_helmet", 55);
    public static final Item NETHERITE_PICKAXE = Item.byPath("netherite_pickaxe", 2031);
    public static final Item NETHERITE_SWORD = Item.byPath("netherite_sword", 2031);
    public static final Item OAK_LOG = Item.byPath("oak_log", 0);
    public static final Item POTATO = Item.byPath("potato", 0);
    public static final Item ROTTEN_FLESH = Item.byPath("rotten_flesh", 0);
    public static final Item SPRUCE_LOG = Item.byPath("spruce_log", 0);
    public static final Item STICK = Item.byPath("stick", 0);
    public static final Item STONE_PICKAXE = Item.byPath("stone_pickaxe", 131);
    public static final Item STONE_SHOVEL = Item.byPath("stone_shovel", 131);
    public static final Item STONE_SWORD = Item.byPath("stone_sword", 131);
    public static final Item TOTEM_OF_UNDYING = Item.byPath("totem_of_undying", 0);
    public static final Item TRIDENT = Item.byPath("trident", 250);
    public static final Item WHEAT = Item.byPath("wheat", 0);
    public static final Item WOODEN_PICKAXE = Item.byPath("wooden_pickaxe", 59);
    public static final Item WOODEN_SHOVEL = Item.byPath("wooden_shovel", 59);
    public static final Item WOODEN_SWORD = Item.byPath("wooden_sword", 59);
}
