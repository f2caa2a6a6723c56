/*
 * Runs a repeating random-event timer on the server: each server tick advances a counter shown as
 * boss bar progress, and when the counter reaches the cycle length one of thirty numbered event
 * classes is triggered for the players on the bar. A new cycle of 60 to 180 seconds is then
 * rolled. Login, logout and respawn handlers keep the bar's player set current, and that set is
 * also the audience of each event. ModCommand reaches the same counter, cycle length and flags
 * through the instance this constructor hands it.
 */
package org.example.FastBreak.endlessevents;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Random;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.example.FastBreak.endlessevents.randomEvents.events1;
import org.example.FastBreak.endlessevents.randomEvents.events10;
import org.example.FastBreak.endlessevents.randomEvents.events11;
import org.example.FastBreak.endlessevents.randomEvents.events12;
import org.example.FastBreak.endlessevents.randomEvents.events13;
import org.example.FastBreak.endlessevents.randomEvents.events14;
import org.example.FastBreak.endlessevents.randomEvents.events15;
import org.example.FastBreak.endlessevents.randomEvents.events16;
import org.example.FastBreak.endlessevents.randomEvents.events17;
import org.example.FastBreak.endlessevents.randomEvents.events18;
import org.example.FastBreak.endlessevents.randomEvents.events19;
import org.example.FastBreak.endlessevents.randomEvents.events2;
import org.example.FastBreak.endlessevents.randomEvents.events20;
import org.example.FastBreak.endlessevents.randomEvents.events21;
import org.example.FastBreak.endlessevents.randomEvents.events22;
import org.example.FastBreak.endlessevents.randomEvents.events23;
import org.example.FastBreak.endlessevents.randomEvents.events24;
import org.example.FastBreak.endlessevents.randomEvents.events25;
import org.example.FastBreak.endlessevents.randomEvents.events26;
import org.example.FastBreak.endlessevents.randomEvents.events27;
import org.example.FastBreak.endlessevents.randomEvents.events28;
import org.example.FastBreak.endlessevents.randomEvents.events29;
import org.example.FastBreak.endlessevents.randomEvents.events3;
import org.example.FastBreak.endlessevents.randomEvents.events30;
import org.example.FastBreak.endlessevents.randomEvents.events4;
import org.example.FastBreak.endlessevents.randomEvents.events5;
import org.example.FastBreak.endlessevents.randomEvents.events6;
import org.example.FastBreak.endlessevents.randomEvents.events7;
import org.example.FastBreak.endlessevents.randomEvents.events8;
import org.example.FastBreak.endlessevents.randomEvents.events9;

@Mod("endlessevents")
public class Endlessevents {

    /**
     * Serves both as the countdown display and as the list of players who receive each event; the
     * tick handler reads its player set when a cycle ends.
     */
    private final ServerBossEvent bossBar;
    /**
     * Ticks elapsed in the current cycle; it advances only while the boss bar is enabled, so with
     * the bar off a cycle ends only through forceNextEvent or setTimer.
     */
    private int tickCounter = 0;
    private int ticksPerCycle = 20 * 60; // 60 секунд по умолчанию
    private final Random random = new Random();
    /**
     * Id of the previous event, used to avoid the same event twice in a row; -1 matches no id from
     * 1 to 30, so the first pick is never redrawn.
     */
    private int lastEventId = -1;

    private boolean messagesEnabled = true;
    private boolean bossBarEnabled = true;

    public Endlessevents() {
        bossBar = new ServerBossEvent(
                Component.literal("Следующее событие"),
                BossEvent.BossBarColor.WHITE,
                BossEvent.BossBarOverlay.PROGRESS
        );
        MinecraftForge.EVENT_BUS.register(this);

        ModCommand.setInstance(this); // передаем себя для команд
    }

    /**
     * The value lasts only for the current cycle, because the next event rolls a new length; a
     * value at or below the current tickCounter makes the event fire on the next tick.
     */
    public void setTimer(int ticks) {
        ticksPerCycle = ticks;
    }

    /**
     * The event does not run here: the next END server tick sees tickCounter at the threshold and
     * starts it.
     */
    public void forceNextEvent() {
        tickCounter = ticksPerCycle;
    }

    /**
     * Restarts the cycle at its 1200-tick default and clears the repeat guard, but leaves the
     * message and boss bar flags unchanged.
     */
    public void reloadPlugin() {
        tickCounter = 0;
        ticksPerCycle = 20 * 60;
        lastEventId = -1;
        bossBar.setProgress(0f);
    }

    public boolean isMessagesEnabled() { return messagesEnabled; }

    public void setMessagesEnabled(boolean enabled) { messagesEnabled = enabled; }

    public boolean isBossBarEnabled() { return bossBarEnabled; }

    /**
     * Disabling empties the bar's player set, which is also the event audience, so no timed event
     * runs while it is empty; enabling does not re-add players already online, only those who log
     * in or respawn later.
     */
    public void setBossBarEnabled(boolean enabled) {
        bossBarEnabled = enabled;
        if (!enabled) {
            bossBar.removeAllPlayers();
        }
    }

    @SubscribeEvent
    public void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            if (!player.level().isClientSide() && bossBarEnabled) {
                bossBar.addPlayer(player);
            }
        }
    }

    @SubscribeEvent
    public void onPlayerLeave(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Removal happens regardless of the flag, so a player who left is never kept in the
            // event audience.
            bossBar.removePlayer(player);
        }
    }

    // после возрождения игрок - новая сущность: меняем старую на новую в боссбаре
    @SubscribeEvent
    public void onPlayerClone(PlayerEvent.Clone event) {
        if (event.getOriginal() instanceof ServerPlayer old && event.getEntity() instanceof ServerPlayer player) {
            bossBar.removePlayer(old);
            if (bossBarEnabled) {
                bossBar.addPlayer(player);
            }
        }
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // The tick event fires in both START and END phases; handling only END counts each server
        // tick once.
        if (event.phase != TickEvent.Phase.END) return;

        if (bossBarEnabled) {
            tickCounter++;
            // Progress is the elapsed fraction, e.g. 600 of 1200 ticks gives 0.5.
            bossBar.setProgress((float) tickCounter / ticksPerCycle);
        }

        if (tickCounter >= ticksPerCycle) {
            tickCounter = 0;
            // nextInt(121) gives 0..120, so the new length is 1200..3600 ticks; a roll of 30 gives
            // 20 × 90 = 1800 ticks, 90 seconds at 20 ticks per second.
            ticksPerCycle = 20 * (60 + random.nextInt(121)); // 60-180 секунд

            // A copy of the bar's players is taken so the event works on a fixed collection even
            // if the bar's set changes while it runs.
            Collection<ServerPlayer> players = new ArrayList<>(bossBar.getPlayers());
            // With nobody on the bar the new cycle still starts, but no event is picked and
            // lastEventId stays the same.
            if (!players.isEmpty()) {
                int chosen;
                // Redraws until the id differs from the previous one; each draw repeats with
                // chance 1/30, so the loop ends quickly.
                do {
                    chosen = random.nextInt(30) + 1;
                } while (chosen == lastEventId);
                lastEventId = chosen;

                if (messagesEnabled) {
                    for (ServerPlayer player : players) {
                        player.sendSystemMessage(Component.literal("Начался эвент " + chosen));
                    }
                }

                // вызов соответствующего события из events1..events30
                switch (chosen) {
                    case 1: events1.trigger(players); break;
                    case 2: events2.trigger(players); break;
                    case 3: events3.trigger(players); break;
                    case 4: events4.trigger(players); break;
                    case 5: events5.trigger(players); break;
                    case 6: events6.trigger(players); break;
                    case 7: events7.trigger(players); break;
                    case 8: events8.trigger(players); break;
                    case 9: events9.trigger(players); break;
                    case 10: events10.trigger(players); break;
                    case 11: events11.trigger(players); break;
                    case 12: events12.trigger(players); break;
                    case 13: events13.trigger(players); break;
                    case 14: events14.trigger(players); break;
                    case 15: events15.trigger(players); break;
                    case 16: events16.trigger(players); break;
                    case 17: events17.trigger(players); break;
                    case 18: events18.trigger(players); break;
                    case 19: events19.trigger(players); break;
                    case 20: events20.trigger(players); break;
                    case 21: events21.trigger(players); break;
                    case 22: events22.trigger(players); break;
                    case 23: events23.trigger(players); break;
                    case 24: events24.trigger(players); break;
                    case 25: events25.trigger(players); break;
                    case 26: events26.trigger(players); break;
                    case 27: events27.trigger(players); break;
                    case 28: events28.trigger(players); break;
                    case 29: events29.trigger(players); break;
                    case 30: events30.trigger(players); break;
                }
            }
        }
    }
}
