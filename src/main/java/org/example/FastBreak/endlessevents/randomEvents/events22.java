/*
 * Stops the given players from breaking blocks for 30 seconds. trigger adds them to a shared set
 * and tells each one, a background thread removes them again after sleeping, and the break handler
 * cancels any break by a player still in the set.
 */
package org.example.FastBreak.endlessevents.randomEvents;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class events22 {

    /**
     * A concurrent set, since the timer thread removes players while the server thread reads the
     * set in onBlockBreak.
     */
    private static final Set<ServerPlayer> blockedPlayers = ConcurrentHashMap.newKeySet();

    public static void trigger(Collection<ServerPlayer> players) {
        for (ServerPlayer p : players) {
            blockedPlayers.add(p);
            p.sendSystemMessage(Component.literal("30 секунд вы не можете ломать блоки!"));
        }

        // таймер на 30 секунд (30000 мс)
        new Thread(() -> {
            try {
                Thread.sleep(30000);
            } catch (InterruptedException e) {
                // Restores the interrupt flag; the removal loop below still runs, so an early
                // wake-up lifts the ban sooner.
                Thread.currentThread().interrupt();
            }
            for (ServerPlayer p : players) {
                blockedPlayers.remove(p);
            }
        }).start();
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (event.getPlayer() instanceof ServerPlayer player) {
            if (blockedPlayers.contains(player)) {
                event.setCanceled(true);
            }
        }
    }
}
