// Stand-in for Minecraft's SignBlockEntity (the host is not available here): a sign's front and back text.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class SignBlockEntity extends BlockEntity {
    private SignText frontText;
    private SignText backText;

    public SignBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }

    /**
     * Minecraft returns true only when the text changed.
     */
    public boolean setText(SignText text, boolean front) {
        if (front) frontText = text;
        else backText = text;
        return true;
    }

    /**
     * Null until set; Minecraft starts empty.
     */
    public SignText getFrontText() {
        return frontText;
    }
}
