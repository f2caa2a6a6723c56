/*
 * Strikes each server player with lightning five times, one second apart, using a separate
 * scheduled thread per player. Each strike is spawned on the server thread at the player's
 * position at that moment, so it follows the player as they move.
 */
package org.example.FastBreak.endlessevents.randomEvents;

import java.util.Collection;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;

public class events9 {
    public static void trigger(Collection<ServerPlayer> players) {
        for (ServerPlayer player : players) {
            // The pattern binds level only for a ServerLevel, which the server-side spawn call
            // needs.
            if (player.level().isClientSide() || !(player.level() instanceof ServerLevel level)) continue;
            ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
            executor.scheduleAtFixedRate(new Runnable() {
                int remaining = 5;
                @Override public void run() {
                    // Post-decrement means runs 1 to 5 see 5 down to 1 and strike, and the sixth
                    // run sees 0 and shuts the executor down.
                    if (remaining-- <= 0) {
                        executor.shutdown();
                        return;
                    }
                    level.getServer().execute(() -> {
                        BlockPos pos = player.blockPosition();
                        LightningBolt bolt = EntityType.LIGHTNING_BOLT.spawn(level, null, pos, null, false, false);
                        if (bolt != null) {
                            // Moves the bolt from its block-based spawn position to the player's
                            // exact coordinates.
                            bolt.setPos(player.getX(), player.getY(), player.getZ());
                            level.addFreshEntity(bolt);
                        }
                    });
                }
            }, 0, 1, TimeUnit.SECONDS); // 5 strikes, one per second
        }
    }
}
