// Stand-in for Minecraft's Item (the host is not available here): an item by id, with its display name and its max damage (0 when it takes none).
package net.minecraft.world.item;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.chat.Component;

public class Item {
    private static final Map<String, Item> BY_ID = new ConcurrentHashMap<>();

    private final String id;
    private final String name;
    private final int maxDamage;

    /**
     * The name is built from the id, oak_log giving Oak Log; Minecraft translates it.
     */
    private Item(String path, int maxDamage) {
        this.id = "minecraft:" + path;
        this.maxDamage = maxDamage;
        StringBuilder words = new StringBuilder();
        for (String word : path.split("_")) {
            words.append(words.isEmpty() ? "" : " ").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        this.name = words.toString();
    }

    /** The one item of this id (for example "oak_log"), made on first use. */
    public static Item byPath(String path, int maxDamage) {
        return BY_ID.computeIfAbsent(path, p -> new Item(p, maxDamage));
    }

    public String getId() {
        return id;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    public Component getName(ItemStack stack) {
        return Component.literal(name);
    }
}
