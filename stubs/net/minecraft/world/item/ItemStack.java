// Stand-in for Minecraft's ItemStack (the host is not available here): an item with a count, damage and enchantments.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;

/**
 * hurtAndBreak ignores its entity and slot, so it applies no Unbreaking and spares no creative
 * player, where Minecraft's does both; isEmpty tests only the count, while Minecraft also treats
 * air as empty.
 */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Item.byPath("air", 0), 0);

    private final Item item;
    private volatile int count;
    private int damage;
    private final List<String> enchantments = new ArrayList<>();

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() {
        return item;
    }

    public boolean is(Item item) {
        return this.item == item;
    }

    public int getCount() {
        return count;
    }

    public boolean isEmpty() {
        return count <= 0;
    }

    public void grow(int amount) {
        count += amount;
    }

    public void shrink(int amount) {
        count = Math.max(0, count - amount);
    }

    public ItemStack copy() {
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.enchantments.addAll(enchantments);
        return copy;
    }

    public ItemStack split(int amount) {
        ItemStack part = copy();
        part.count = Math.min(amount, count);
        shrink(part.count);
        return part;
    }

    public Component getHoverName() {
        return item.getName(this);
    }

    public boolean isDamageableItem() {
        return item.getMaxDamage() > 0;
    }

    public int getDamageValue() {
        return damage;
    }

    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        if (!isDamageableItem()) return;
        damage += amount;
        if (damage >= item.getMaxDamage()) {
            shrink(1);
            damage = 0;
        }
    }

    public boolean isEnchantable() {
        return isDamageableItem() && !isEnchanted();
    }

    public boolean isEnchanted() {
        return !enchantments.isEmpty();
    }

    public void enchant(String enchantment, int level) {
        enchantments.add(enchantment + " " + level);
    }

    @Override
    public String toString() {
        return count + " " + item.getId() + (damage > 0 ? " damage " + damage : "") + (isEnchanted() ? " " + enchantments : "");
    }
}
