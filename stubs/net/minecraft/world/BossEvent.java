// Stand-in for Minecraft's BossEvent (the host is not available here): a boss bar's name and progress, printed at each tenth.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    private final Component name;
    private volatile float progress;

    public enum BossBarColor { WHITE }

    public enum BossBarOverlay { PROGRESS }

    /**
     * Colour and overlay are dropped here; Minecraft keeps both.
     */
    protected BossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        this.name = name;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        int tenth = (int) (progress * 10);
        if (tenth != (int) (this.progress * 10)) {
            System.out.println("[bossbar] " + name.getString() + " " + tenth * 10 + "%");
        }
        this.progress = progress;
    }
}
