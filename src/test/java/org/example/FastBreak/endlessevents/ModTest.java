/*
 * Tests the mod's own controls: the boss-bar cycle that starts a random event for every player on
 * the bar, and the challenge subcommands info, events, reloads, messagesStartEvent and nextEvent.
 * Before each test the bar is switched on and the plugin reloaded, so the counter and cycle start
 * fresh. After each test the bar is switched off again, so the timer's events do not reach players
 * in other test classes. The bar's progress and players are read from the private bossBar field by
 * reflection.
 */
package org.example.FastBreak.endlessevents;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.network.chat.Component;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;

class ModTest {
    private final Endlessevents mod = Host.mod;

    @BeforeEach
    void barOn() {
        mod.setBossBarEnabled(true);
        mod.reloadPlugin();
    }

    @AfterEach
    void barOff() {
        mod.setBossBarEnabled(false);
    }

    /**
     * Reflection reaches the mod's private bossBar field, since no getter is used.
     */
    private ServerBossEvent bar() throws ReflectiveOperationException {
        Field bossBar = Endlessevents.class.getDeclaredField("bossBar");
        bossBar.setAccessible(true);
        return (ServerBossEvent) bossBar.get(mod);
    }

    private static String lastStart(ServerPlayer player) {
        // Gives the text of the latest start announcement, or null when none has been sent.
        return player.getMessages().stream().map(Component::getString)
                .filter(text -> text.startsWith("Начался эвент ")).reduce((first, last) -> last).orElse(null);
    }

    @Test
    void loadedModAnswersInfoWithTheCommandList() {
        assertTrue(Main.MODS.contains(mod));
        ServerPlayer player = Host.player();
        Host.run(player, "challenge info");
        assertTrue(Host.said(player, "/challenge events <id> - запуск эвента по номеру"));
        assertTrue(Host.said(player, "/challenge reloads"));
        assertTrue(Host.said(player, "/challenge messagesStartEvent on/off"));
        assertTrue(Host.said(player, "/challenge nextEvent"));
    }

    @Test
    void joiningPlayerIsOnTheBossBarUntilRespawnedOrLoggedOut() throws Exception {
        ServerPlayer player = Host.player();
        assertTrue(bar().getPlayers().contains(player));

        // A new player object with the same name, posted as a clone of the old one, replaces the
        // old one on the bar; logging out removes it.
        ServerPlayer respawned = new ServerPlayer(Host.server, player.getScoreboardName());
        Host.post(new PlayerEvent.Clone(respawned, player));
        assertFalse(bar().getPlayers().contains(player));
        assertTrue(bar().getPlayers().contains(respawned));
        Host.post(new PlayerEvent.PlayerLoggedOutEvent(respawned));
        assertFalse(bar().getPlayers().contains(respawned));
    }

    @Test
    void fullBarStartsADifferentEventThanTheLastForEveryPlayerOnIt() throws Exception {
        ServerPlayer first = Host.player();
        ServerPlayer second = Host.player();
        // With a 20-tick cycle, 19 ticks give 19/20 = 0.95 and no event yet; tick 20 fills the bar
        // and sends the same start line to both players.
        mod.setTimer(20);
        Host.tick(19);
        assertEquals(0.95f, bar().getProgress(), 1e-6);
        assertEquals(null, lastStart(first));
        Host.tick(1);
        assertEquals(1f, bar().getProgress());
        String started = lastStart(first);
        assertTrue(started.matches("Начался эвент ([1-9]|[12][0-9]|30)"), started);
        assertEquals(started, lastStart(second));

        Host.tick(1);
        // One tick into the new cycle the progress is 1/length, so its reciprocal is the cycle
        // length, which must be 1200 to 3600 ticks, 60 to 180 seconds.
        long nextCycle = Math.round(1 / bar().getProgress());
        assertTrue(nextCycle >= 20 * 60 && nextCycle <= 20 * 180, "next cycle " + nextCycle);

        // Thirty forced events in a row each differ from the one before.
        for (int cycle = 0; cycle < 30; cycle++) {
            mod.forceNextEvent();
            Host.tick(1);
            String next = lastStart(first);
            assertNotEquals(started, next);
            started = next;
        }
    }

    @Test
    void eventsCommandRunsTheEventOnTheCallerAndRefusesIdsOutsideOneToThirty() {
        ServerPlayer player = Host.player();
        Host.run(player, "challenge events 2");
        assertTrue(Host.said(player, "Запускаю эвент 2"));
        assertTrue(Host.said(player, "Эвент 2 выполнен"));
        // Event 2 lifts the player from y 64 to 124.
        assertEquals(124, player.getY());

        // The argument parser refuses 31 and "abc" before any event runs, so the height stays at
        // 124.
        Host.run(player, "challenge events 31");
        Host.run(player, "challenge events abc");
        assertTrue(Host.said(player, "Integer must not be more than 30, found 31"));
        assertTrue(Host.said(player, "Expected integer"));
        assertFalse(Host.said(player, "Запускаю эвент 31"));
        assertEquals(124, player.getY());

        // Joined directly rather than through Host.player, the guest is not an operator, so the
        // command is unknown to them and nothing moves them.
        ServerPlayer guest = Main.join(Host.server, "Guest", -999.5, 64, 0.5);
        Host.run(guest, "challenge events 2");
        assertTrue(Host.said(guest, "Unknown or incomplete command"));
        assertEquals(64, guest.getY());
    }

    @Test
    void reloadsResetsTheCounterTheCycleAndTheBar() throws Exception {
        ServerPlayer player = Host.player();
        // Halfway through a 100-tick cycle, reloads sets progress to 0, and one tick later it
        // reads 1/1200, the reset cycle length.
        mod.setTimer(100);
        Host.tick(50);
        Host.run(player, "challenge reloads");
        assertTrue(Host.said(player, "Плагин Endlessevents перезапущен"));
        assertEquals(0f, bar().getProgress());
        Host.tick(1);
        assertEquals(1f / 1200, bar().getProgress());
    }

    @Test
    void messagesStartEventTurnsTheStartLineOffAndOn() {
        ServerPlayer player = Host.player();
        Host.run(player, "challenge messagesStartEvent off");
        assertTrue(Host.said(player, "Сообщения о начале эвента отключены"));
        // A 1-tick cycle fires an event on the very next tick.
        mod.setTimer(1);
        Host.tick(1);
        assertEquals(null, lastStart(player));

        Host.run(player, "challenge messagesStartEvent on");
        assertTrue(Host.said(player, "Сообщения о начале эвента включены"));
        mod.setTimer(1);
        Host.tick(1);
        assertTrue(lastStart(player) != null);
    }

    @Test
    void nextEventStartsAnEventAtTheNextTick() {
        ServerPlayer player = Host.player();
        Host.run(player, "challenge nextEvent");
        assertTrue(Host.said(player, "Следующий эвент начался!"));
        // The reply comes at once, but the event itself starts on the next tick.
        assertEquals(null, lastStart(player));
        Host.tick(1);
        assertTrue(lastStart(player) != null);
    }

    @Test
    void timerSetsTheCycleAndTheBarOffRemovesItsPlayersAndStopsTheCount() throws Exception {
        ServerPlayer player = Host.player();
        mod.setTimer(40);
        Host.tick(20);
        // 20 of 40 ticks is 0.5.
        assertEquals(0.5f, bar().getProgress());

        // With the bar off, it holds no players, a new player is not added, and 40 further ticks
        // neither move the progress nor start an event.
        mod.setBossBarEnabled(false);
        assertTrue(bar().getPlayers().isEmpty());
        assertFalse(bar().getPlayers().contains(Host.player()));
        Host.tick(40);
        assertEquals(0.5f, bar().getProgress());
        assertEquals(null, lastStart(player));
    }
}
