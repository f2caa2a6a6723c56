/*
 * Gives each server-side player in the collection Levitation II for 5 seconds. It does this by
 * running an effect command through the server's dispatcher, from a command source built on that
 * player with operator level 4 and its feedback suppressed.
 */
package org.example.FastBreak.endlessevents.randomEvents;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;

import java.util.Collection;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class events5 {
    public static void trigger(Collection<ServerPlayer> players) {
        for (ServerPlayer player : players) {
            // Skips client-side players and players with no server, since the dispatcher is
            // reached through the server.
            if (player.level().isClientSide() || player.getServer() == null) continue;

            CommandSourceStack source = player.createCommandSourceStack()
                    .withSuppressedOutput()
                    .withPermission(4);

            CommandDispatcher<CommandSourceStack> dispatcher =
                    player.getServer().getCommands().getDispatcher();

            // Левитация на 5 секунд
            String cmd = "effect give @p minecraft:levitation 5 1";

            // Any parse or run failure is swallowed, so one failing player does not stop the loop
            // for the rest.
            try {
                ParseResults<CommandSourceStack> parse = dispatcher.parse(cmd, source);
                player.getServer().getCommands().performCommand(parse, cmd);
            } catch (Exception ignored) {}
        }
    }
}
