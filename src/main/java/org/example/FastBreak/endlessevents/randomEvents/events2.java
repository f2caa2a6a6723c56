/*
 * Builds a 3×3 stone platform one block under each player, puts water in its centre and teleports
 * the player 60 blocks straight up above it.
 */
package org.example.FastBreak.endlessevents.randomEvents;

import java.util.Collection;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;

public class events2 {
    public static void trigger(Collection<ServerPlayer> players) {
        for (ServerPlayer player : players) {
            // Players in client-side levels are skipped, which is what lets the cast below hold.
            if (player.level().isClientSide()) continue; // только на сервере

            ServerLevel level = (ServerLevel) player.level();
            BlockPos basePos = player.blockPosition();

            // Создаём платформу 1 блок ниже, 3×3
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    BlockPos pos = basePos.offset(dx, -1, dz); // -1 значит ниже игрока
                    level.setBlockAndUpdate(pos, Blocks.STONE.defaultBlockState());
                }
            }

            // Вода в центре платформы
            BlockPos waterPos = basePos.below();
            level.setBlockAndUpdate(waterPos, Blocks.WATER.defaultBlockState());

            // Подбрасываем игрока на 60 блоков выше
            double x = player.getX();
            double y = player.getY() + 60;
            double z = player.getZ();

            // X and Z stay the same, so the player falls back over the water block.
            player.teleportTo(x, y, z);
        }
    }
}
