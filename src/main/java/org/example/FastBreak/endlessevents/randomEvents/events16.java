/*
 * Runs two timers against every given player for about ten seconds, each on its own thread. One
 * removes a random amount from a random non-empty inventory stack every two seconds. The other
 * enchants a random enchantable item every second and tells the player. Each timer posts its
 * inventory work to the server thread and waits up to 500 ms on a latch before sleeping, so a slow
 * server stretches the ten seconds.
 */
package org.example.FastBreak.endlessevents.randomEvents;

import java.util.Collection;
import java.util.Optional;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.IntStream;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.server.ServerLifecycleHooks;

public class events16 {
    /**
     * Shared by both timers, but every draw happens inside work posted to the server thread.
     */
    private static final Random RNG = new Random();

    public static void trigger(Collection<ServerPlayer> players) {
        if (players == null || players.isEmpty()) return;

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;

        for (ServerPlayer p : players) {
            p.sendSystemMessage(Component.literal("Событие: каждые 2 сек. уменьшается случайное количество предметов (1-20), каждые 1 сек. случайное зачарование."));
        }

        new Thread(() -> {
            try {
                int durationSeconds = 10;
                // elapsed takes the values 0, 2, 4, 6 and 8, so there are five shrink rounds.
                for (int elapsed = 0; elapsed < durationSeconds; elapsed += 2) {
                    CountDownLatch latch = new CountDownLatch(1);
                    server.execute(() -> {
                        for (ServerPlayer player : players) {
                            int size = player.getInventory().getContainerSize();

                            // Collects the indices of non-empty slots so the random pick never
                            // lands on an empty one.
                            int[] nonEmptySlots = IntStream.range(0, size)
                                    .filter(i -> {
                                        ItemStack stack = player.getInventory().getItem(i);
                                        return stack != null && !stack.isEmpty();
                                    })
                                    .toArray();

                            if (nonEmptySlots.length > 0) {
                                int slotIndex = nonEmptySlots[RNG.nextInt(nonEmptySlots.length)];
                                ItemStack stack = player.getInventory().getItem(slotIndex);
                                if (stack != null && !stack.isEmpty()) {
                                    // Removes between 1 and min(20, count). A 64-stack loses 1–20
                                    // and a 5-stack loses 1–5, so a stack can be emptied but never
                                    // shrunk below zero.
                                    int removeAmount = 1 + RNG.nextInt(Math.min(20, stack.getCount()));
                                    stack.shrink(removeAmount);
                                }
                            }
                        }
                        latch.countDown();
                    });
                    // Waiting on the latch lets this round finish before the two-second sleep; on
                    // timeout the loop moves on anyway.
                    latch.await(500, TimeUnit.MILLISECONDS);
                    Thread.sleep(2000);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }, "EndlessEvents-random-item-decrement").start();
        new Thread(() -> {
            try {
                int durationSeconds = 10;
                // Ten rounds, about one second apart.
                for (int elapsed = 0; elapsed < durationSeconds; elapsed++) {
                    CountDownLatch latch = new CountDownLatch(1);
                    server.execute(() -> {
                        for (ServerPlayer player : players) {
                            int size = player.getInventory().getContainerSize();

                            int[] enchantableSlots = IntStream.range(0, size)
                                    .filter(i -> {
                                        ItemStack stack = player.getInventory().getItem(i);
                                        // Only stacks that report isEnchantable are candidates, so
                                        // the pick never lands on an item that cannot take an
                                        // enchantment.
                                        return stack != null && !stack.isEmpty() && stack.isEnchantable();
                                    })
                                    .toArray();

                            if (enchantableSlots.length > 0) {
                                int slotIndex = enchantableSlots[RNG.nextInt(enchantableSlots.length)];
                                ItemStack stack = player.getInventory().getItem(slotIndex);
                                if (stack != null && !stack.isEmpty()) {
                                    // A level from 1 to 10 is the enchanting power passed to
                                    // enchantItem, and a fresh RandomSource decides which
                                    // enchantments result.
                                    int level = 1 + RNG.nextInt(10);
                                    EnchantmentHelper.enchantItem(RandomSource.create(), stack, level, server.registryAccess(), Optional.empty());
                                    player.sendSystemMessage(Component.literal("На предмет " + stack.getHoverName().getString() + " наложено случайное зачарование."));
                                }
                            }
                        }
                        latch.countDown();
                    });
                    latch.await(500, TimeUnit.MILLISECONDS);
                    Thread.sleep(1000);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }, "EndlessEvents-random-enchant").start();
    }
}
