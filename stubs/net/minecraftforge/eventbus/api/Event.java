// Stand-in for Forge's Event (the host is not available here): the base of all events, which can be canceled.
package net.minecraftforge.eventbus.api;

public class Event {
    private volatile boolean canceled;

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Forge throws if uncancelable.
     */
    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }
}
