// Stand-in for Minecraft's Mob (the host is not available here): a living entity with a no-AI flag.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    private volatile boolean noAi;

    protected Mob(Level level) {
        super(level);
    }

    public boolean isNoAi() {
        return noAi;
    }

    public void setNoAi(boolean noAi) {
        this.noAi = noAi;
    }
}
