/*
 * Builds a sealed stone room ten blocks below each given player, teleports the player into it
 * beside a torch, and then fills the interior with water one block at a time. trigger carves the
 * room immediately and registers a RoomFillData cursor per player. The server tick handler
 * advances every cursor by one block every fifth tick, filling layer by layer from the floor up,
 * and discards the cursor once all layers are placed. Triggering a player again replaces their
 * cursor with one for the new room.
 */
package org.example.FastBreak.endlessevents.randomEvents;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class events29 {

    /**
     * Fill cursor for one room: currentX and currentZ walk the interior offsets from -radius+1 to
     * radius-1, currentLayer counts finished layers from 0, and tickDelay counts idle ticks
     * between placements.
     */
    private static class RoomFillData {
        final BlockPos center;
        final int roomHeight;
        final int roomRadius;
        int currentLayer;
        int currentX;
        int currentZ;
        int tickDelay;

        RoomFillData(BlockPos center, int roomRadius, int roomHeight) {
            this.center = center;
            this.roomRadius = roomRadius;
            this.roomHeight = roomHeight;
            this.currentLayer = 0;
            this.currentX = -roomRadius + 1; // skip the walls
            this.currentZ = -roomRadius + 1;
            this.tickDelay = 0;
        }
    }

    private static final Map<ServerPlayer, RoomFillData> playerFillData = new HashMap<>();

    public static void trigger(Collection<ServerPlayer> players) {
        for (ServerPlayer player : players) {
            ServerLevel world = (ServerLevel) player.getCommandSenderWorld();
            // center is the room's lowest interior level: y offsets 0..roomHeight-1 are inside, -1
            // is the floor and roomHeight is the ceiling.
            BlockPos center = player.blockPosition().below(10);

            int roomRadius = 3;
            int roomHeight = 4;

            // Clear the room
            for (int x = -roomRadius; x <= roomRadius; x++) {
                // With radius 3 and height 4 this clears a 7x4x7 box, including the outer ring
                // that the wall loop then turns back to stone.
                for (int y = 0; y < roomHeight; y++) {
                    for (int z = -roomRadius; z <= roomRadius; z++) {
                        world.setBlock(center.offset(x, y, z), Blocks.AIR.defaultBlockState(), 3);
                    }
                }
            }

            // Floor & ceiling
            for (int x = -roomRadius; x <= roomRadius; x++) {
                for (int z = -roomRadius; z <= roomRadius; z++) {
                    world.setBlock(center.offset(x, -1, z), Blocks.STONE.defaultBlockState(), 3);
                    world.setBlock(center.offset(x, roomHeight, z), Blocks.STONE.defaultBlockState(), 3);
                }
            }

            // Walls
            for (int y = 0; y < roomHeight; y++) {
                for (int i = -roomRadius; i <= roomRadius; i++) {
                    // The four wall lines share corner columns, which are set twice, and they
                    // leave a 5x5 open interior on each layer.
                    world.setBlock(center.offset(-roomRadius, y, i), Blocks.STONE.defaultBlockState(), 3);
                    world.setBlock(center.offset(roomRadius, y, i), Blocks.STONE.defaultBlockState(), 3);
                    world.setBlock(center.offset(i, y, -roomRadius), Blocks.STONE.defaultBlockState(), 3);
                    world.setBlock(center.offset(i, y, roomRadius), Blocks.STONE.defaultBlockState(), 3);
                }
            }

            // Torch
            world.setBlock(center.offset(0, 1, 0), Blocks.TORCH.defaultBlockState(), 3);

            // Teleport player
            player.teleportTo(center.getX() + 0.5, center.getY() + 0.5, center.getZ() + 0.5);

            // Track for gradual water filling
            playerFillData.put(player, new RoomFillData(center, roomRadius, roomHeight));
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        // Iterating over an array copy lets entries be removed inside the loop without a
        // concurrent modification error.
        for (Map.Entry<ServerPlayer, RoomFillData> entry : playerFillData.entrySet().toArray(new Map.Entry[0])) {
            ServerPlayer player = entry.getKey();
            RoomFillData data = entry.getValue();
            ServerLevel world = (ServerLevel) player.getCommandSenderWorld();

            if (data.currentLayer >= data.roomHeight) {
                playerFillData.remove(player);
                continue;
            }

            // Four ticks raise the delay from 0 to 4, and the fifth places a block and resets it.
            // With 25 interior blocks per layer and 4 layers, the 100 placements take about 500
            // ticks.
            if (data.tickDelay < 4) { // slow fill, adjust delay as needed
                data.tickDelay++;
                continue;
            }

            data.tickDelay = 0;

            BlockPos pos = data.center.offset(data.currentX, data.currentLayer, data.currentZ);
            // The torch at offset (0,1,0) lies inside layer 1, so it is overwritten by water like
            // any other interior block.
            world.setBlock(pos, Blocks.WATER.defaultBlockState(), 3);

            // Move to next block
            data.currentX++;
            // When x passes radius-1 it wraps back and z advances; when z wraps too, currentLayer
            // rises, and the check at the top ends the fill after layer roomHeight-1.
            if (data.currentX > data.roomRadius - 1) { // avoid walls
                data.currentX = -data.roomRadius + 1;
                data.currentZ++;
                if (data.currentZ > data.roomRadius - 1) {
                    data.currentZ = -data.roomRadius + 1;
                    data.currentLayer++;
                }
            }
        }
    }
}
