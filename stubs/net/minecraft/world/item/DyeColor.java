// Stand-in for Minecraft's DyeColor (the host is not available here): the dye colours the mod uses.
package net.minecraft.world.item;

public enum DyeColor {
    BLACK
}
