/*
 * Drops each player to one heart and holds them there for 30 seconds of game time. trigger sets
 * health to 2 and records the end tick. onPlayerTick clamps health back to 2 on every tick until
 * game time reaches that tick, then restores full health and forgets the player. The map is a
 * plain HashMap read and written by trigger and the tick handler.
 */
package org.example.FastBreak.endlessevents.randomEvents;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class events23 {

    private static final Map<ServerPlayer, Long> restrictedPlayers = new HashMap<>();
    /**
     * 30 seconds at 20 ticks each.
     */
    private static final long DURATION = 600; // 30 секунд * 20 тиков = 600 тиков

    public static void trigger(Collection<ServerPlayer> players) {
        for (ServerPlayer p : players) {
            p.setHealth(2.0F); // оставить 1 сердце
            // e.g. game time 12000 gives an end tick of 12600; a second trigger replaces the end
            // tick.
            restrictedPlayers.put(p, p.level().getGameTime() + DURATION);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!(event.player instanceof ServerPlayer player)) return;

        if (restrictedPlayers.containsKey(player)) {
            long endTime = restrictedPlayers.get(player);

            // отменить регенерацию HP
            if (player.getHealth() > 2.0F) {
                player.setHealth(2.0F);
            }

            // проверка окончания 30 секунд
            if (player.level().getGameTime() >= endTime) {
                // вернуть игрока в нормальное состояние
                player.setHealth(player.getMaxHealth());
                restrictedPlayers.remove(player);
            }
        }
    }
}
