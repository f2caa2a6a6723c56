/*
 * Gives each server player Slowness for 3 seconds at amplifier 255 with particles hidden. It does
 * this by running an effect command through Brigadier with a silent, permission-level-4 source at
 * the player's position. Any failure is ignored.
 */
package org.example.FastBreak.endlessevents.randomEvents;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;

import java.util.Collection;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class events8 {
    public static void trigger(Collection<ServerPlayer> players) {
        for (ServerPlayer player : players) {
            if (!player.level().isClientSide() && player.getServer() != null) {
                // Create the command source with rights and hidden output
                CommandSourceStack source = player.createCommandSourceStack()
                        .withSuppressedOutput()
                        .withPermission(4);
                CommandDispatcher<CommandSourceStack> dispatcher = player.getServer().getCommands().getDispatcher();

                // Apply only slowness through dispatcher
                String cmd = "effect give @p minecraft:slowness 3 255 true\n";
                // One try covers the whole loop, so an exception skips any remaining command
                // lines.
                try {
                    // Splitting on newlines drops the trailing empty string, so this yields
                    // exactly one command line.
                    for (String line : cmd.split("\n")) {
                        ParseResults<CommandSourceStack> parse = dispatcher.parse(line, source);
                        player.getServer().getCommands().performCommand(parse, line);
                    }
                } catch (Exception ignored) { }
            }
        }
    }
}
