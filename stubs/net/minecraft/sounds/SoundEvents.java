// Stand-in for Minecraft's SoundEvents (the host is not available here): the sounds the mod plays, by id.
package net.minecraft.sounds;

/**
 * Each constant is a bare record of its id, registered nowhere, unlike Minecraft, which registers
 * its sound events in a registry.
 */
public class SoundEvents {
    public static final SoundEvent CAVE_VINES_FALL = new SoundEvent("minecraft:block.cave_vines.fall");
    public static final SoundEvent ENDERMAN_TELEPORT = new SoundEvent("minecraft:entity.enderman.teleport");
    public static final SoundEvent GRASS_STEP = new SoundEvent("minecraft:block.grass.step");
    public static final SoundEvent ITEM_PICKUP = new SoundEvent("minecraft:entity.item.pickup");
    public static final SoundEvent PLAYER_LEVELUP = new SoundEvent("minecraft:entity.player.levelup");
    public static final SoundEvent SAND_BREAK = new SoundEvent("minecraft:block.sand.break");
    public static final SoundEvent STONE_BREAK = new SoundEvent("minecraft:block.stone.break");
    public static final SoundEvent STONE_HIT = new SoundEvent("minecraft:block.stone.hit");
    public static final SoundEvent VILLAGER_NO = new SoundEvent("minecraft:entity.villager.no");
    public static final SoundEvent WARDEN_AGITATED = new SoundEvent("minecraft:entity.warden.agitated");
    public static final SoundEvent WARDEN_HEARTBEAT = new SoundEvent("minecraft:entity.warden.heartbeat");
    public static final SoundEvent WOOD_BREAK = new SoundEvent("minecraft:block.wood.break");
    public static final SoundEvent WOOD_HIT = new SoundEvent("minecraft:block.wood.hit");
}
