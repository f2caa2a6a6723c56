/*
 * Spawns a chest on the block where each given server player stands and records it in a shared
 * set. Forge listeners use that set to cancel breaking the chest and to act on the first main-hand
 * right-click on it. trigger registers the listeners before placing any chest. The listeners look
 * entries up by level identity plus position and remove them once used. Opening a recorded chest
 * either causes an explosion or gives one weighted-random item, and then the chest is replaced
 * with air.
 */
package org.example.FastBreak.endlessevents.randomEvents;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class events4 {
    // Set of locked chests with coordinates and world
    private static final Set<LockedPos> lockedChests = Collections.synchronizedSet(new HashSet<>());
    /**
     * Volatile so a write made on one thread is visible to later trigger calls on other threads.
     */
    private static volatile boolean listenerRegistered = false;

    // Entry point to trigger this event for given players
    public static void trigger(Collection<ServerPlayer> players) {
        // Register listeners once
        if (!listenerRegistered) {
            // Registering once matters because a second registered instance would handle every
            // event again, rolling a second outcome for the same click.
            MinecraftForge.EVENT_BUS.register(new ChestListeners());
            listenerRegistered = true;
        }

        for (ServerPlayer player : players) {
            Level level = player.level();
            if (level.isClientSide()) continue;

            // The chest replaces whatever occupies the player's own block position, not the block
            // below.
            BlockPos pos = player.blockPosition();

            // Place chest block
            level.setBlockAndUpdate(pos, Blocks.CHEST.defaultBlockState());

            // Remember locked pos
            lockedChests.add(new LockedPos(level, pos));

            // Notify triggering player
            player.sendSystemMessage(Component.literal("Locked chest spawned."));
        }
    }

    // Simple holder for locked chest identification
    private static final class LockedPos {
        final Level level;
        final BlockPos pos;
        LockedPos(Level level, BlockPos pos) {
            this.level = level;
            // Stored as an immutable copy so a mutable position passed in cannot change later and
            // break the key's hash while it sits in the set.
            this.pos = pos.immutable();
        }
        /**
         * Hashes the level by identity to match the reference comparison in equals, so the same
         * coordinates in two different Level objects are separate keys.
         */
        @Override public int hashCode() { return Objects.hash(System.identityHashCode(level), pos); }
        @Override public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof LockedPos lp)) return false;
            return lp.level == level && lp.pos.equals(pos);
        }
    }

    public static class ChestListeners {
        private final Random rnd = ThreadLocalRandom.current();

        @SubscribeEvent
        public void onBreak(BlockEvent.BreakEvent event) {
            Level level = (Level) event.getLevel();
            BlockPos pos = event.getPos();
            LockedPos key = new LockedPos(level, pos);
            // A freshly built key matches a stored one because equals and hashCode compare values;
            // cancelling keeps the chest in place and notifies the breaker.
            if (lockedChests.contains(key)) {
                event.setCanceled(true);
                if (event.getPlayer() instanceof Player p) {
                    p.displayClientMessage(Component.literal("Этот сундук нельзя ломать, пока он не открыт."), false);
                }
            }
        }

        @SubscribeEvent
        public void onRightClick(PlayerInteractEvent.RightClickBlock event) {
            Level level = event.getLevel();
            BlockPos pos = event.getPos();
            LockedPos key = new LockedPos(level, pos);
            // Returns early so that unrelated clicks cost only one set lookup.
            if (!lockedChests.contains(key)) return;

            // Only on server-side, main hand
            if (!(event.getEntity() instanceof ServerPlayer player)) return;
            // The event fires once per hand, so ignoring the off hand resolves the chest once per
            // click.
            if (event.getHand() != InteractionHand.MAIN_HAND) return;
            // Cancelling stops the chest's normal use, and removing the key first means later
            // break events are no longer blocked.
            event.setCanceled(true);
            lockedChests.remove(key);
            if (rnd.nextDouble() < 0.5) {
                // 50%: the chest explodes
                level.explode(
                        null, // exploder
                        pos.getX() + 0.5,
                        pos.getY() + 0.5,
                        pos.getZ() + 0.5,
                        3.0f,
                        Level.ExplosionInteraction.BLOCK
                );
                player.sendSystemMessage(Component.literal("Сундук взорвался!"));
            } else {
                // 50%: pick a weighted random reward
                List<Reward> rewards = List.of(
                        new Reward(new ItemStack(Items.DIAMOND_SWORD, 1), 10),
                        new Reward(new ItemStack(Items.GOLDEN_CHESTPLATE,1), 80),
                        new Reward(new ItemStack(Items.GOLDEN_APPLE, 5), 50),
                        new Reward(new ItemStack(Items.NETHERITE_SWORD,1), 5),
                        new Reward(new ItemStack(Blocks.DIAMOND_BLOCK.asItem(), 3), 3),
                        new Reward(new ItemStack(Items.TRIDENT, 1), 30),
                        new Reward(new ItemStack(Items.TOTEM_OF_UNDYING,1), 20),
                        new Reward(new ItemStack(Items.CAKE,1), 70)
                );
                // The weights sum to 268. With pick 142, the cursor reaches 140 after the golden
                // apples and 145 after the netherite sword, so 142 < 145 selects the netherite
                // sword.
                int totalWeight = rewards.stream().mapToInt(r -> r.weight).sum();
                // nextInt needs a positive bound, which the fixed weights give here.
                int pick = rnd.nextInt(totalWeight);
                int cursor = 0;
                // Serves as a default only, since pick < totalWeight means the loop always breaks.
                ItemStack chosen = rewards.get(0).stack;
                for (Reward r : rewards) {
                    cursor += r.weight;
                    if (pick < cursor) {
                        chosen = r.stack;
                        break;
                    }
                }
                // If the inventory is free, give it, otherwise drop it on the ground
                if (!player.getInventory().add(chosen.copy())) {
                    level.addFreshEntity(new ItemEntity(level,
                            pos.getX() + 0.5, pos.getY() + 1.0, pos.getZ() + 0.5,
                            chosen.copy()));
                }
                player.sendSystemMessage(Component.literal("Вы получили награду из сундука."));
            }

            // Remove the chest immediately
            level.setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
        }
    }

    private static final class Reward {
        final ItemStack stack;
        final int weight;
        /**
         * Negative weights are clamped to zero, and a zero-weight reward never advances the
         * cursor, so it is never chosen.
         */
        Reward(ItemStack s, int w) { stack = s; weight = Math.max(0, w); }
    }
}
