/*
 * Warns each given player in red bold chat text, plays a low heartbeat sound at their position,
 * and disconnects them after a random delay of 10 to 20 seconds. trigger stores the disconnect
 * game time for each player in kickTimes. The player tick handler compares the current game time
 * against that entry and removes it once the player is disconnected. Triggering again for a
 * waiting player replaces the deadline.
 */
package org.example.FastBreak.endlessevents.randomEvents;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class events25 {

    private static final Map<ServerPlayer, Long> kickTimes = new HashMap<>();
    private static final Random random = new Random();

    // Called by the event dispatcher when the event triggers
    public static void trigger(Collection<ServerPlayer> players) {
        for (ServerPlayer player : players) {
            int delaySeconds = 10 + random.nextInt(11); // 10-20 seconds
            // nextInt(11) yields 0..10, so the delay is 10..20 seconds, and the same number is
            // shown in the warning text. A roll of 5 gives 15 seconds, which at 20 ticks per
            // second is 300 ticks after now.
            long endTime = player.level().getGameTime() + delaySeconds * 20L; // convert to ticks

            // Cute red message
            Component warning = Component.literal("\u0412\u044b\u0439\u0434\u0438\u0442\u0435 \u0432 \u0433\u043b\u0430\u0432\u043d\u043e\u0435 \u043c\u0435\u043d\u044e \u0438\u0433\u0440\u044b \u0438\u043b\u0438 \u0447\u0435\u0440\u0435\u0437 "
                            + delaySeconds
                            + " \u0441\u0435\u043a\u0443\u043d\u0434 \u0432\u044b \u0431\u0443\u0434\u0435\u0442\u0435 \u043a\u0438\u043a\u043d\u0443\u0442\u044b")
                    .setStyle(Style.EMPTY.withColor(ChatFormatting.RED).withBold(true));
            player.sendSystemMessage(warning);

            // Scary sound
            player.level().playSound(null, player.blockPosition(), SoundEvents.WARDEN_HEARTBEAT,
                    SoundSource.PLAYERS, 1.0f, 0.5f + random.nextFloat() * 0.5f);

            kickTimes.put(player, endTime);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!(event.player instanceof ServerPlayer player)) return;

        if (!kickTimes.containsKey(player)) return;

        long endTime = kickTimes.get(player);
        // Using >= means a deadline is still caught if the exact tick was missed, and removing the
        // entry afterwards makes the disconnect fire once.
        if (player.level().getGameTime() >= endTime) {
            player.connection.disconnect(Component.literal("\u0414\u043e \u0441\u0432\u0438\u0434\u0430\u043d\u0438\u044f :)"));
            kickTimes.remove(player);
        }
    }
}
