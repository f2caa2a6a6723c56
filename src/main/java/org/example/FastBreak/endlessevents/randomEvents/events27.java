/*
 * For one minute of game time per player, any vanilla pickaxe breaks blocks instantly, vanilla
 * swords deal double damage, and the main-hand item loses extra durability on hits. trigger
 * records an end time keyed by player UUID and sets that player's level to day time 1000. Every
 * handler returns early unless the acting player's UUID is in activePlayers, and the tick handler
 * removes expired entries.
 */
package org.example.FastBreak.endlessevents.randomEvents;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class events27 {
    private static final long DURATION_TICKS = 1200L; // 1 minute
    private static final Map<UUID, Long> activePlayers = new HashMap<>();

    public static void trigger(Collection<ServerPlayer> players) {
        for (ServerPlayer sp : players) {
            UUID id = sp.getUUID();
            long endTime = sp.level().getGameTime() + DURATION_TICKS;
            activePlayers.put(id, endTime);

            // Set time to morning at the beginning
            if (sp.level() instanceof ServerLevel serverLevel) {
                // setDayTime changes the whole level's clock, so every player in that dimension
                // sees morning, not only the triggered one.
                serverLevel.setDayTime(1000L); // morning
            }
        }
    }

    @SubscribeEvent
    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        UUID id = player.getUUID();
        if (!activePlayers.containsKey(id)) return;

        ItemStack held = player.getItemInHand(InteractionHand.MAIN_HAND);
        if (held.isEmpty()) return;
        Item item = held.getItem();

        // Only these six items qualify; any other held item leaves the click to normal mining.
        if (item == Items.WOODEN_PICKAXE || item == Items.STONE_PICKAXE || item == Items.IRON_PICKAXE ||
                item == Items.GOLDEN_PICKAXE || item == Items.DIAMOND_PICKAXE || item == Items.NETHERITE_PICKAXE) {

            BlockPos pos = event.getPos();
            // destroyBlock with drops enabled spawns the block's drops, and the pickaxe pays 2
            // durability per block broken this way. Because the event is cancelled below, vanilla
            // mining never runs for this click.
            if (player.level() instanceof ServerLevel serverLevel && serverLevel.isLoaded(pos)) {
                serverLevel.destroyBlock(pos, true, player); // drop items
                // damage pickaxe slightly
                held.hurtAndBreak(2, player, EquipmentSlot.MAINHAND);
            }
            // Cancelling happens even when the position is not loaded, so no vanilla break
            // progress starts from a pickaxe click during the event.
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        UUID id = player.getUUID();
        if (!activePlayers.containsKey(id)) return;

        // Only reduce durability when hitting entities
        ItemStack main = player.getItemInHand(InteractionHand.MAIN_HAND);
        // Items without durability, such as an empty hand, are skipped; anything else loses 1
        // point per attack on an entity.
        if (!main.isDamageableItem()) return;

        // Reduce durability by 1 per hit
        main.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (!(event.getSource().getEntity() instanceof ServerPlayer attacker)) return;
        UUID id = attacker.getUUID();
        if (!activePlayers.containsKey(id)) return;

        ItemStack main = attacker.getItemInHand(InteractionHand.MAIN_HAND);
        Item item = main.getItem();

        // Double sword hit damage
        if (item == Items.WOODEN_SWORD || item == Items.STONE_SWORD || item == Items.IRON_SWORD ||
                item == Items.GOLDEN_SWORD || item == Items.DIAMOND_SWORD || item == Items.NETHERITE_SWORD) {
            // The damage is multiplied, so a 7-point hit becomes 14. Together with the attack
            // handler, a sword hit that lands costs 2 extra durability: 1 there and 1 here.
            event.setAmount(event.getAmount() * 2.0f);
            if (main.isDamageableItem()) {
                main.hurtAndBreak(1, attacker, EquipmentSlot.MAINHAND);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!(event.player instanceof ServerPlayer player)) return;
        UUID id = player.getUUID();
        if (!activePlayers.containsKey(id)) return;

        long now = player.level().getGameTime();
        long end = activePlayers.get(id);
        // Expiry is checked only on this player's own ticks; until the entry is removed, the other
        // handlers keep applying to that UUID.
        if (now >= end) {
            activePlayers.remove(id);
        }
    }
}
