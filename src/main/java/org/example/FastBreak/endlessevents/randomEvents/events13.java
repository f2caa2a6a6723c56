package org.example.FastBreak.endlessevents.randomEvents;

import java.util.Collection;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Every half second for 30 seconds, turns each non-air block with air under it near the players
 * into a falling block.
 */
public class events13 {
    public static void trigger(Collection<ServerPlayer> targetPlayers) {
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

        // Each run checks 25 by 25 by 25 = 15625 positions per player. Unloaded positions are
        // skipped so no chunks are loaded.
        Runnable task = () -> {
            for (ServerPlayer player : targetPlayers) {
                if (player.level() instanceof ServerLevel serverLevel) {
                    BlockPos playerPos = player.blockPosition();
                    int radius = 12;

                    for (int dx = -radius; dx <= radius; dx++) {
                        for (int dy = -radius; dy <= radius; dy++) {
                            for (int dz = -radius; dz <= radius; dz++) {
                                BlockPos pos = playerPos.offset(dx, dy, dz);
                                if (serverLevel.isLoaded(pos)) {
                                    BlockState state = serverLevel.getBlockState(pos);
                                    if (!state.isAir()) {
                                        BlockPos below = pos.below();
                                        // Проверяем что блок под текущим пустой (упадет вниз)
                                        if (serverLevel.isEmptyBlock(below)) {
                                            // The block is removed before the falling entity is
                                            // created, so no copy stays in place.
                                            serverLevel.removeBlock(pos, false);
                                            FallingBlockEntity falling = FallingBlockEntity.fall(serverLevel, pos, state);
                                            if (falling != null) {
                                                serverLevel.addFreshEntity(falling);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        };

        // The sweep is queued once for each player in a ServerLevel, and each sweep covers every
        // player.
        scheduler.scheduleAtFixedRate(() -> {
            for (ServerPlayer player : targetPlayers) {
                if (player.level() instanceof ServerLevel) {
                    player.level().getServer().execute(task);
                }
            }
        }, 0, 500, TimeUnit.MILLISECONDS);

        // After 30 seconds the repeating task is cancelled and the scheduler thread ends.
        scheduler.schedule(() -> {
            scheduler.shutdownNow();
        }, 30, TimeUnit.SECONDS);
    }
}
