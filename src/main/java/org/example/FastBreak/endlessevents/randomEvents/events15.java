/*
 * Traps each target player in a 5×5×5 cage built around their feet, with a bedrock floor and roof,
 * iron-bar walls and an air interior, then teleports them into the middle. A separate thread waits
 * five seconds and spawns three creepers at each player's current position. Both world edits run
 * on the server thread through execute.
 */
package org.example.FastBreak.endlessevents.randomEvents;

import java.util.Collection;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.server.ServerLifecycleHooks;

public class events15 {
    public static void trigger(Collection<ServerPlayer> players) {
        if (players == null || players.isEmpty()) return;

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;

        server.execute(() -> {
            for (ServerPlayer player : players) {
                ServerLevel world = player.serverLevel();

                BlockPos center = player.blockPosition();

                // dx and dz run from -2 to 2 and dy from 0 to 4 around the player's block, giving
                // 125 positions. The dy = 0 layer replaces the block at the player's feet level
                // with bedrock.
                for (int dx = -2; dx <= 2; dx++) {
                    for (int dy = 0; dy <= 4; dy++) {
                        for (int dz = -2; dz <= 2; dz++) {
                            BlockPos pos = center.offset(dx, dy, dz);
                            if (dy == 0 || dy == 4) {
                                // Flag 3 updates neighbours and sends the change to clients.
                                world.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                            } else if (dx == -2 || dx == 2 || dz == -2 || dz == 2) {
                                // стены клетки — железные решётки
                                world.setBlock(pos, Blocks.IRON_BARS.defaultBlockState(), 3);
                            } else {
                                // внутренняя зона — воздух
                                world.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
                            }
                        }
                    }
                }

                double tx = center.getX() + 0.5;
                double ty = center.getY() + 1.0;
                double tz = center.getZ() + 0.5;
                // Lands on top of the bedrock floor, centred in the 3×3 air space.
                player.teleportTo(tx, ty, tz);
            }
        });

        new Thread(() -> {
            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            server.execute(() -> {
                for (ServerPlayer player : players) {
                    ServerLevel world = player.serverLevel();
                    // The position is read again at spawn time, so the creepers appear wherever
                    // the player is after five seconds, even outside the cage.
                    BlockPos center = player.blockPosition();

                    double sx = center.getX() + 0.5;
                    double sy = center.getY() + 1.0;
                    double sz = center.getZ() + 0.5;

                    for (int i = 0; i < 3; i++) {
                        Creeper creeper = new Creeper(EntityType.CREEPER, world);
                        creeper.setPos(sx + (i - 1) * 0.6, sy, sz + (i - 1) * 0.6);
                        world.addFreshEntity(creeper);
                    }
                }
            });
        }, "EndlessEvents-CreeperSpawn").start();
    }
}
