/*
 * Blocks damage dealt by the given players for 30 seconds. trigger adds them to blockedPlayers and
 * starts one thread that removes the same players after the wait. onPlayerDamage cancels any
 * LivingDamageEvent whose source entity is a blocked player, so it acts on damage the player
 * causes, not damage they take.
 */
package org.example.FastBreak.endlessevents.randomEvents;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class events21 {

    private static final Set<ServerPlayer> blockedPlayers = ConcurrentHashMap.newKeySet();

    public static void trigger(Collection<ServerPlayer> players) {
        // An empty collection adds nobody but still starts the timer.
        for (ServerPlayer p : players) {
            blockedPlayers.add(p);
        }

        // таймер на 30 секунд (30000 мс)
        new Thread(() -> {
            try {
                Thread.sleep(30000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // Removes only this call's players; players from other calls keep their own timers.
            for (ServerPlayer p : players) {
                blockedPlayers.remove(p);
            }
        }).start();

        // регистрируем обработчик события
        MinecraftForge.EVENT_BUS.register(events22.class);
    }

    @SubscribeEvent
    public static void onPlayerDamage(LivingDamageEvent event) {
        // getEntity is the entity responsible for the damage, such as the owner of a projectile,
        // so indirect hits are covered too.
        if (event.getSource().getEntity() instanceof ServerPlayer player) {
            if (blockedPlayers.contains(player)) {
                event.setCanceled(true);
            }
        }
    }
}
