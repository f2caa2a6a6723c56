// Stand-in for Minecraft's Spider (the host is not available here): a mob of that kind; no AI is run.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Spider extends Mob {
    public Spider(EntityType<? extends Spider> type, Level level) {
        super(level);
    }
}
