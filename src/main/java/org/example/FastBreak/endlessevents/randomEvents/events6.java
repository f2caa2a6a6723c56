/*
 * Makes the ground vanish under each server player by destroying the block below them on a
 * repeating timer, with drops. A shared map holds each player's remaining run count. A dedicated
 * scheduled thread decrements that count every 300 ms and passes the block changes to the server
 * thread. The task stops once the count goes below zero or the player's entry is removed.
 */
package org.example.FastBreak.endlessevents.randomEvents;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class events6 {
    private static final Map<ServerPlayer, Integer> playerTimers = new ConcurrentHashMap<>();

    public static void trigger(Collection<ServerPlayer> players) {
        for (ServerPlayer player : players) {
            if (player.level().isClientSide()) continue;

            // Triggering a player who is already counting resets the count to 40 and also starts a
            // second task that decrements the same entry.
            playerTimers.put(player, 40);
            startBlockBreaking(player);
        }
    }

    private static void startBlockBreaking(ServerPlayer player) {
        Level level = player.level();
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.scheduleAtFixedRate(() -> {
            if (!playerTimers.containsKey(player)) {
                executor.shutdown();
                return;
            }

            // Starting at 40, runs 1 to 40 leave 39 down to 0 and break blocks, and run 41
            // computes -1 and stops, which is about 12 seconds in total.
            int remainingTicks = playerTimers.get(player) - 1;

            if (remainingTicks < 0) {
                playerTimers.remove(player);
                executor.shutdown();
                return;
            }
            playerTimers.put(player, remainingTicks);

            // Break one block below the player every 300 ms, two while sprinting
            level.getServer().execute(() -> {
                // This part runs on the server thread because it changes the world.
                int blocksDown = player.isSprinting() ? 2 : 1;
                BlockPos base = player.blockPosition().below();
                for (int i = 0; i < blocksDown; i++) {
                    // below(0) is the base itself, so a sprinting player loses the block under
                    // them and the one beneath that.
                    BlockPos pos = base.below(i);
                    if (!level.getBlockState(pos).isAir()) {
                        level.destroyBlock(pos, true);
                    }
                }
            });
        }, 0, 300, TimeUnit.MILLISECONDS);
    }
}
