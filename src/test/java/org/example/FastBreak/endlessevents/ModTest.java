package org.example.FastBreak.endlessevents;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerPlayer;

class ModTest {
    @Test
    void loadedModAnswersInfoWithTheCommandList() {
        ServerPlayer player = Host.player();
        Host.run(player, "challenge info");
        assertTrue(Host.said(player, "/challenge events <id> - запуск эвента по номеру"));
        assertTrue(Host.said(player, "/challenge reloads"));
        assertTrue(Host.said(player, "/challenge messagesStartEvent on/off"));
        assertTrue(Host.said(player, "/challenge nextEvent"));
    }
}
