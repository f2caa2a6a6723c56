/*
 * Places a diamond block under each server player by running a setblock command through a silent,
 * permission-level-4 command source. A new thread then waits three seconds and queues a second
 * setblock on the server thread that turns the block into dirt. Both commands reuse the same
 * source, so the relative coordinates resolve against the position captured when trigger ran.
 */
package org.example.FastBreak.endlessevents.randomEvents;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;

import java.util.Collection;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class events7 {
    public static void trigger(Collection<ServerPlayer> players) {
        for (ServerPlayer player : players) {
            if (!player.level().isClientSide() && player.getServer() != null) {
                // Create the command source with rights and hidden output
                CommandSourceStack source = player.createCommandSourceStack()
                        .withSuppressedOutput()
                        .withPermission(4);
                // The dispatcher and source are captured here and reused by the delayed command
                // below.
                CommandDispatcher<CommandSourceStack> dispatcher = player.getServer().getCommands().getDispatcher();

                // Place a diamond block under the player (~ ~-1 ~)
                String placeCmd = "setblock ~ ~-1 ~ minecraft:diamond_block";
                try {
                    // Parse and execution failures are swallowed, so a failed placement does not
                    // stop the delayed dirt command.
                    ParseResults<CommandSourceStack> parse = dispatcher.parse(placeCmd, source);
                    player.getServer().getCommands().performCommand(parse, placeCmd);
                } catch (Exception ignored) { }

                // After 3 seconds turn it into dirt, from a background thread
                new Thread(() -> {
                    // The wait happens on its own thread so the server thread is not blocked, and
                    // an interrupt just ends the wait early.
                    try { Thread.sleep(3000); } catch (InterruptedException ignored) { }
                    String removeCmd = "setblock ~ ~-1 ~ minecraft:dirt";
                    // The world change is handed back to the server thread rather than run from
                    // the sleeping thread.
                    player.getServer().execute(() -> {
                        try {
                            ParseResults<CommandSourceStack> parse2 = dispatcher.parse(removeCmd, source);
                            player.getServer().getCommands().performCommand(parse2, removeCmd);
                        } catch (Exception ignored) { }
                    });
                }).start();
            }
        }
    }
}
