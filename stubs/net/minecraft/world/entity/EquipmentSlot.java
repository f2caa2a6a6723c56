// Stand-in for Minecraft's EquipmentSlot (the host is not available here): the slots the mod uses.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND, CHEST
}
