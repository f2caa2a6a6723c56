// Stand-in for Minecraft's LightningBolt (the host is not available here): a bolt at a position; it burns and hurts nothing.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(level);
    }
}
