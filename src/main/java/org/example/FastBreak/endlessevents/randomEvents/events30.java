package org.example.FastBreak.endlessevents.randomEvents;

import java.util.Collection;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.fml.common.Mod;

/**
 * Drops a ring of terrain around each triggered player 25 blocks down, from y = 0 up to the
 * surface.
 */
@Mod.EventBusSubscriber
public class events30 {

    public static void trigger(Collection<ServerPlayer> players) {
        for (ServerPlayer player : players) {
            ServerLevel world = (ServerLevel) player.getCommandSenderWorld();
            BlockPos center = player.blockPosition();
            int radius = 50;
            int width = 30;
            int dropDistance = 25;

            // The inner and outer radius of the "pit"
            int innerRadius = radius - width / 2;
            int outerRadius = radius + width / 2;

            // Loop over a square grid
            for (int x = -outerRadius; x <= outerRadius; x++) {
                for (int z = -outerRadius; z <= outerRadius; z++) {
                    // Scans the 131x131 square and keeps only cells inside the ring. x*x + z*z
                    // peaks at 8450, well within int.
                    double distance = Math.sqrt(x * x + z * z);

                    // Check if the current block is within the pit's ring region
                    if (distance >= innerRadius && distance <= outerRadius) {

                        // Find the top block of the terrain at this position
                        BlockPos topPos = world.getHeightmapPos(Heightmap.Types.WORLD_SURFACE, center.offset(x, 0, z));

                        // Iterate from y = 0 up to the surface, shifting the column down
                        for (int y = 0; y <= topPos.getY(); y++) {
                            BlockPos originalPos = new BlockPos(center.getX() + x, y, center.getZ() + z);
                            // Going bottom up, the target y-25 has already been moved and cleared,
                            // so no unmoved block is overwritten. Copying before clearing keeps
                            // the block from turning into air.
                            BlockPos newPos = originalPos.below(dropDistance);

                            // Move the block down
                            world.setBlock(newPos, world.getBlockState(originalPos), 3);
                            // Set the original block to air
                            world.setBlock(originalPos, Blocks.AIR.defaultBlockState(), 3);
                        }
                    }
                }
            }
        }
    }
}
