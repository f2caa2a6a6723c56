// Stand-in for Minecraft's Block (the host is not available here): a block by id, with its one state and its item.
package net.minecraft.world.level.block;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final String path;
    private final BlockState defaultState = new BlockState(this);

    Block(String path) {
        this.path = path;
    }

    /**
     * One state only; Minecraft blocks have many.
     */
    public BlockState defaultBlockState() {
        return defaultState;
    }

    public Item asItem() {
        return Item.byPath(path, 0);
    }

    /**
     * Minecraft prints Block{minecraft:stone} instead.
     */
    @Override
    public String toString() {
        return "minecraft:" + path;
    }
}
