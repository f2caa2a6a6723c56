/*
 * Registers the operator-only /challenge command tree with Brigadier when the server builds its
 * commands. The events subcommand runs one numbered event directly for the calling player, outside
 * the timed cycle. The reloads, messagesStartEvent and nextEvent subcommands change the running
 * Endlessevents object through a static reference its constructor stores, and info prints a help
 * text.
 */
package org.example.FastBreak.endlessevents;

import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.ArrayList;
import java.util.Collection;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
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

@Mod.EventBusSubscriber(modid = "endlessevents")
public class ModCommand {

    /**
     * Static because the command handlers are static and have no other route to the running mod
     * object; it stays null until the Endlessevents constructor calls setInstance.
     */
    private static Endlessevents instance;

    /**
     * Each call replaces the stored object, so commands act on the most recently constructed
     * instance.
     */
    public static void setInstance(Endlessevents inst) {
        instance = inst;
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // The permission check sits on the root literal, so every subcommand below it needs level
        // 2; sources that fail it cannot run any part of the tree.
        event.getDispatcher().register(
                Commands.literal("challenge")
                        .requires(source -> source.hasPermission(2)) // только для операторов
                        .then(
                                Commands.literal("events")
                                        .then(
                                                Commands.argument("id", IntegerArgumentType.integer(1, 30))
                                                        .executes(context -> {
                                                            // integer(1, 30) makes Brigadier reject ids outside
                                                            // 1..30 while parsing, so for example /challenge
                                                            // events 31 fails before this lambda runs.
                                                            int id = IntegerArgumentType.getInteger(context, "id");
                                                            CommandSourceStack source = context.getSource();
                                                            // Throws CommandSyntaxException when the source is
                                                            // not a player, such as the server console, so the
                                                            // command fails there before any message or event.
                                                            ServerPlayer player = source.getPlayerOrException();
                                                            // Unlike the timed cycle, which targets every player
                                                            // on the boss bar, only the caller is passed to the
                                                            // event.
                                                            Collection<ServerPlayer> players = new ArrayList<>();
                                                            players.add(player);

                                                            // The false argument keeps this reply from being
                                                            // broadcast to other operators; it is sent before
                                                            // the event runs.
                                                            source.sendSuccess(
                                                                    () -> Component.literal("Запускаю эвент " + id), false);

                                                            // An exception from any trigger is reported to the
                                                            // caller with its message and its stack trace is
                                                            // printed to standard error, so it does not escape
                                                            // the command; the completion message after the
                                                            // switch is skipped in that case.
                                                            try {
                                                                // Id n maps to class eventsN here and in the
                                                                // Endlessevents tick handler; adding an event means
                                                                // extending both switches, this argument's upper
                                                                // bound and the random range there.
                                                                switch (id) {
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
                                                                    default:
                                                                        source.sendFailure(Component.literal("Эвент " + id + " не найден."));
                                                                        break;
                                                                }
                                                                source.sendSuccess(
                                                                        () -> Component.literal("Эвент " + id + " выполнен"), false);
                                                            } catch (Exception e) {
                                                                source.sendFailure(
                                                                        Component.literal("Ошибка при выполнении эвента " + id + ": " + e.getMessage()));
                                                                e.printStackTrace();
                                                            }
                                                            // Returns 1 on every path that does not throw,
                                                            // including when the event failed and was caught.
                                                            return 1;
                                                        })
                                        )
                        )
                        .then(
                                Commands.literal("reloads")
                                        .executes(context -> {
                                            // With no registered instance this subcommand changes
                                            // nothing and sends no reply, yet still returns 1 to
                                            // Brigadier.
                                            if (instance != null) {
                                                // Puts the cycle back to 1200 ticks from zero and
                                                // clears the repeat guard; the message and boss bar
                                                // flags keep their values.
                                                instance.reloadPlugin();
                                                context.getSource().sendSuccess(
                                                        () -> Component.literal("Плагин Endlessevents перезапущен"), false);
                                            }
                                            return 1;
                                        })
                        )
                        .then(
                                Commands.literal("messagesStartEvent")
                                        .then(
                                                Commands.literal("on")
                                                        .executes(context -> {
                                                            // The flag only gates the chat announcement of timed
                                                            // events; replies of the events subcommand are not
                                                            // affected.
                                                            if (instance != null) instance.setMessagesEnabled(true);
                                                            context.getSource().sendSuccess(
                                                                    () -> Component.literal("Сообщения о начале эвента включены"), false);
                                                            return 1;
                                                        })
                                        )
                                        .then(
                                                Commands.literal("off")
                                                        .executes(context -> {
                                                            if (instance != null) instance.setMessagesEnabled(false);
                                                            context.getSource().sendSuccess(
                                                                    () -> Component.literal("Сообщения о начале эвента отключены"), false);
                                                            return 1;
                                                        })
                                        )
                        )
                        .then(
                                Commands.literal("nextEvent")
                                        .executes(context -> {
                                            if (instance != null) {
                                                // Only moves the counter to the threshold; the event
                                                // is chosen on the next END server tick, and if the
                                                // boss bar has no players then, the cycle restarts
                                                // without any event.
                                                instance.forceNextEvent();
                                                // The reply is sent at once, before the event
                                                // actually starts on a later tick.
                                                context.getSource().sendSuccess(
                                                        () -> Component.literal("Следующий эвент начался!"), false);
                                            }
                                            return 1;
                                        })
                        )
                        .then(
                                Commands.literal("info")
                                        .executes(context -> {
                                            CommandSourceStack source = context.getSource();
                                            // The lines are joined with \n into one string and
                                            // sent as a single chat message.
                                            StringBuilder sb = new StringBuilder();
                                            sb.append("Доступные команды Endlessevents:\n");
                                            sb.append("/challenge events <id> - запуск эвента по номеру\n");
                                            sb.append("/challenge reloads - перезапустить плагин\n");
                                            sb.append("/challenge messagesStartEvent on/off - включить/отключить сообщения о начале эвента\n");
                                            sb.append("/challenge nextEvent - начать следующий эвент сразу\n");
                                            source.sendSuccess(() -> Component.literal(sb.toString()), false);
                                            return 1;
                                        })
                        )
        );
    }
}
