/*
 * Challenges each player not to pick up items for 45 seconds. trigger adds them to activePlayers
 * and starts a thread that removes them after the wait and reports success. onItemPickup kills any
 * listed player who picks something up and removes them. activePlayers is shared between the timer
 * threads and the event handler, hence the concurrent set.
 */
package org.example.FastBreak.endlessevents.randomEvents;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "endlessevents")
public class events20 {

    private static final Set<ServerPlayer> activePlayers = ConcurrentHashMap.newKeySet();

    public static void trigger(Collection<ServerPlayer> players) {
        if (players == null || players.isEmpty()) return;

        for (ServerPlayer player : players) {
            activePlayers.add(player);
            player.sendSystemMessage(Component.literal("Испытание: не подбирайте предметы в течение 45 секунд!"));

            new Thread(() -> {
                try {
                    // The wait runs on its own thread, one per player.
                    Thread.sleep(45000);
                    activePlayers.remove(player);
                    // The success message goes out only if the player is alive when the timer
                    // ends.
                    if (player.isAlive()) {
                        player.sendSystemMessage(Component.literal("Вы выдержали испытание!"));
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }).start();
        }
    }

    @SubscribeEvent
    public static void onItemPickup(PlayerEvent.ItemPickupEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Players outside the challenge window pick up items normally.
        if (!activePlayers.contains(player)) return;

        // Убиваем игрока
        player.hurt(player.damageSources().magic(), Float.MAX_VALUE);
        player.sendSystemMessage(Component.literal("Вы провалили испытание: подобрали предмет!"));
        // Removed after the kill, so only the first pickup triggers the penalty.
        activePlayers.remove(player);
    }
}
