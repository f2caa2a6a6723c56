package org.example.FastBreak.endlessevents.randomEvents;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * For 60 seconds, plays a random block or mob sound every 10 ticks that only the triggered player
 * hears.
 */
@Mod.EventBusSubscriber
public class events28 {

    private static final Map<ServerPlayer, Long> activePlayers = new HashMap<>();
    private static final Map<ServerPlayer, Long> lastPlay = new HashMap<>();
    private static final Random random = new Random();
    private static final long INTERVAL = 10L; // 0.5 seconds

    // scary sound events
    private static final SoundEvent[] SCARY_SOUNDS = new SoundEvent[]{
            SoundEvents.STONE_BREAK,
            SoundEvents.STONE_HIT,
            SoundEvents.WOOD_BREAK,
            SoundEvents.WOOD_HIT,
            SoundEvents.SAND_BREAK,
            SoundEvents.GRASS_STEP,
            SoundEvents.CAVE_VINES_FALL,
            SoundEvents.WARDEN_AGITATED
    };

    public static void trigger(Collection<ServerPlayer> players) {
        for (ServerPlayer player : players) {
            long endTime = player.level().getGameTime() + 1200; // 60 seconds
            activePlayers.put(player, endTime);
            // Seeding lastPlay with the current time delays the first sound by INTERVAL instead of
            // playing it at once.
            lastPlay.put(player, player.level().getGameTime());
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        // iterate over a snapshot to avoid concurrent modification
        for (ServerPlayer player : activePlayers.keySet().toArray(new ServerPlayer[0])) {
            // obtain the server level of the player's current dimension, skip players not in a server level
            if (!(player.level() instanceof ServerLevel level)) continue;

            long now = level.getGameTime();
            long end = activePlayers.get(player);

            // Using > keeps the effect running through the tick equal to end.
            if (now > end) {
                // Remove player when event duration expires
                activePlayers.remove(player);
                lastPlay.remove(player);
                continue;
            }

            // check interval
            long last = lastPlay.getOrDefault(player, now);
            // If the last sound played at tick 100, the next plays at tick 110 or later.
            if (now - last < INTERVAL) continue;
            lastPlay.put(player, now);

            // pick random scary sound event from list
            SoundEvent soundEvent = SCARY_SOUNDS[random.nextInt(SCARY_SOUNDS.length)];

            // vary pitch and volume a bit so it doesn't sound robotic
            float pitch = 0.8f + random.nextFloat() * 0.4f; // 0.8..1.2
            float volume = 0.8f + random.nextFloat() * 0.4f; // 0.8..1.2

            // play the sound only to this player
            player.playNotifySound(soundEvent, SoundSource.PLAYERS, volume, pitch);
        }
    }
}
