// Stand-in for Forge's IEventBus (the host is not available here): registers listeners and posts events to them.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    /** A Class registers its static @SubscribeEvent methods, an object its instance ones; a target registered again is ignored. */
    void register(Object target);

    /** Calls each listener that takes the event until it is canceled; true when it was canceled. */
    boolean post(Event event);
}
