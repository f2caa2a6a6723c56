/*
 * Spawns a charged creeper one block above each target player by running a summon command through
 * the server's Brigadier dispatcher. The command source is built from the player, so the relative
 * "~" coordinates resolve to that player's position.
 */
package org.example.FastBreak.endlessevents.randomEvents;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;

import java.util.Collection;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class events1 {
    public static void trigger(Collection<ServerPlayer> targetPlayers) {
        for (ServerPlayer player : targetPlayers) {
            if (player.level().isClientSide()) continue;

            MinecraftServer server = player.getServer();
            if (server == null) continue;

            // Permission level 4 lets the summon run whatever rights the player has, and
            // suppressed output keeps command feedback out of chat.
            CommandSourceStack source = player.createCommandSourceStack()
                    .withSuppressedOutput()
                    .withPermission(4);

            CommandDispatcher<CommandSourceStack> dispatcher = server.getCommands().getDispatcher();

            String[] commands = {
                    "summon minecraft:creeper ~ ~1 ~ {powered:2b}"
            };

            // Each command is parsed and then executed on its own, and any exception is swallowed
            // so that one failing command does not stop the rest or the loop over players.
            for (String cmd : commands) {
                try {
                    ParseResults<CommandSourceStack> parse = dispatcher.parse(cmd, source);
                    server.getCommands().performCommand(parse, cmd);
                } catch (Exception e) {
                    // Ошибки выполнения команды игнорируются
                }
            }
        }
    }
}
