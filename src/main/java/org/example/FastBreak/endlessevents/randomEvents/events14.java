/*
 * Runs a timed gathering challenge. One random block item, a count from 1 to 15 and a limit of 15,
 * 25, 35 or 45 seconds are chosen once and announced to all players. A dedicated timer thread
 * polls each player's inventory on the server thread, shows the seconds left in the action bar,
 * and stops early once every player holds enough. When time runs out or everyone finishes, a final
 * pass kills each player still short of the count. Latches make the timer thread wait for each
 * server-side check before it decides.
 */
package org.example.FastBreak.endlessevents.randomEvents;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.server.ServerLifecycleHooks;

public class events14 {
    private static final Random RANDOM = new Random();

    /**
     * Candidate targets; every player in one trigger gets the same item.
     */
    private static final List<Item> POSSIBLE_BLOCK_ITEMS = Arrays.asList(
            Blocks.DIRT.asItem(),
            Blocks.COBBLESTONE.asItem(),
            Blocks.OAK_LOG.asItem(),
            Blocks.BIRCH_LOG.asItem(),
            Blocks.SPRUCE_LOG.asItem(),
            Blocks.JUNGLE_LOG.asItem(),
            Blocks.ACACIA_LOG.asItem(),
            Blocks.DARK_OAK_LOG.asItem(),
            Blocks.SAND.asItem(),
            Blocks.GRAVEL.asItem(),
            Blocks.STONE.asItem(),
            Blocks.ANDESITE.asItem(),
            Blocks.DIORITE.asItem(),
            Blocks.GRANITE.asItem(),
            Blocks.OAK_PLANKS.asItem(),
            Blocks.BIRCH_PLANKS.asItem(),
            Blocks.SPRUCE_PLANKS.asItem(),
            Blocks.MELON.asItem(),
            Blocks.PUMPKIN.asItem(),
            Blocks.CLAY.asItem()
    );

    /**
     * Allowed time limits, in seconds.
     */
    private static final List<Integer> POSSIBLE_TIMES = Arrays.asList(15, 25, 35, 45);

    public static void trigger(Collection<ServerPlayer> players) {
        if (players == null || players.isEmpty()) return;

        int countNeeded = 1 + RANDOM.nextInt(15); // 1..15
        Item targetItem = POSSIBLE_BLOCK_ITEMS.get(RANDOM.nextInt(POSSIBLE_BLOCK_ITEMS.size()));
        int timeLimit = POSSIBLE_TIMES.get(RANDOM.nextInt(POSSIBLE_TIMES.size()));

        // The display name is resolved once, for the announcement text.
        String itemName = new ItemStack(targetItem).getHoverName().getString();

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;

        for (ServerPlayer player : players) {
            player.sendSystemMessage(Component.literal("Успейте добыть " + countNeeded + " " + itemName + " за " + timeLimit + " сек!"));
        }

        Thread timerThread = new Thread(() -> {
            try {
                // For example, a 25-second limit puts the end 25,000 ms after now.
                long endTime = System.currentTimeMillis() + (timeLimit * 1000L);
                boolean finishedEarly = false;

                while (System.currentTimeMillis() < endTime && !finishedEarly) {
                    // A single-element array lets the server-thread lambda clear the flag and the
                    // timer thread read it afterwards.
                    boolean[] allDone = {true};
                    CountDownLatch latch = new CountDownLatch(1);
                    server.execute(() -> {
                        for (ServerPlayer player : players) {
                            int total = 0;
                            // Sums every stack of the target item across all inventory slots, so
                            // split stacks count together.
                            for (ItemStack stack : player.getInventory()) {
                                if (!stack.isEmpty() && stack.is(targetItem)) {
                                    total += stack.getCount();
                                }
                            }
                            // Integer division floors the value, so 24,600 ms left shows as 24.
                            long remaining = Math.max(0, (endTime - System.currentTimeMillis()) / 1000);
                            player.connection.send(new ClientboundSetActionBarTextPacket(
                                    Component.literal("Осталось: " + remaining + " сек")));
                            if (total >= countNeeded) {
                                // Sent on every poll where the player has enough, so it repeats
                                // each loop until everyone is done.
                                player.sendSystemMessage(Component.literal("Вы успели добыть нужное количество блоков!"));
                            } else {
                                allDone[0] = false;
                            }
                        }
                        latch.countDown();
                    });
                    // If the server has not run the check within 500 ms, checked is false and the
                    // loop goes on, even though allDone may still read true.
                    boolean checked = latch.await(500, TimeUnit.MILLISECONDS);

                    if (checked && allDone[0]) {
                        finishedEarly = true;
                        break;
                    }

                    // Adds roughly 100 ms between polls on top of the latch wait.
                    Thread.sleep(100);
                }

                // Runs after either a timeout or an early finish. It recounts, so items gained or
                // lost since the last poll decide the outcome.
                CountDownLatch finalLatch = new CountDownLatch(1);
                server.execute(() -> {
                    for (ServerPlayer player : players) {
                        int total = 0;
                        for (ItemStack stack : player.getInventory()) {
                            if (!stack.isEmpty() && stack.is(targetItem)) {
                                total += stack.getCount();
                            }
                        }
                        if (total < countNeeded) {
                            player.sendSystemMessage(Component.literal("Вы не добыли нужные блоки. Смерть."));
                            // гарантируем смерть на стороне сервера
                            DamageSource source = player.level().damageSources().fellOutOfWorld();
                            // Float.MAX_VALUE damage from the out-of-world source.
                            player.hurt(source, Float.MAX_VALUE);
                        }
                    }
                    finalLatch.countDown();
                });
                // The wait is bounded, and the timer thread ends either way.
                finalLatch.await(500, TimeUnit.MILLISECONDS);

            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }, "EndlessEvents-collect-timer-" + System.currentTimeMillis());
        timerThread.start();
    }
}
