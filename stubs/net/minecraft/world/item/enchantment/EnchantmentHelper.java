// Stand-in for Minecraft's EnchantmentHelper (the host is not available here): puts one random enchantment on a stack.
package net.minecraft.world.item.enchantment;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.RegistryAccess;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    private static final List<String> ENCHANTMENTS = List.of(
            "minecraft:unbreaking", "minecraft:mending", "minecraft:sharpness", "minecraft:efficiency", "minecraft:protection");

    /**
     * Picks one of five, for any item; Minecraft may add several suited ones.
     */
    public static ItemStack enchantItem(RandomSource random, ItemStack stack, int level, RegistryAccess registries,
                                        Optional<?> options) {
        stack.enchant(ENCHANTMENTS.get(random.nextInt(ENCHANTMENTS.size())), 1 + random.nextInt(1 + level / 10));
        return stack;
    }
}
