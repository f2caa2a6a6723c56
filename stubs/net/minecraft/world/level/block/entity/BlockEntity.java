// Stand-in for Minecraft's BlockEntity (the host is not available here): the extra data of a block at a position.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    private final BlockState state;

    /**
     * Position ignored, unlike Minecraft.
     */
    public BlockEntity(BlockPos pos, BlockState state) {
        this.state = state;
    }

    public BlockState getBlockState() {
        return state;
    }
}
