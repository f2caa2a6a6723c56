/*
 * Launches each given player forward and upward three times, one second apart. trigger sets a
 * per-player jump count and due game time in two maps that share the same keys. The player tick
 * handler jumps once the due time is reached, then either reschedules or removes both entries.
 * Calling trigger again for an active player resets its count to three.
 */
package org.example.FastBreak.endlessevents.randomEvents;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class events24 {

    // Per-player jump state
    private static final Map<ServerPlayer, Integer> jumpsRemaining = new HashMap<>();
    private static final Map<ServerPlayer, Long> nextJumpTime = new HashMap<>();
    private static final long JUMP_DELAY = 20L; // ticks between jumps (1s)

    public static void trigger(Collection<ServerPlayer> players) {
        for (ServerPlayer player : players) {
            jumpsRemaining.put(player, 3);
            // The due time is the current game time, so the first jump happens on the player's
            // next server tick.
            nextJumpTime.put(player, player.level().getGameTime());
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!(event.player instanceof ServerPlayer player)) return;

        // Check if player has an active jump event
        if (!jumpsRemaining.containsKey(player)) return;

        long currentTime = player.level().getGameTime();
        if (currentTime < nextJumpTime.get(player)) return;

        // Compute jump vector
        Vec3 look = player.getLookAngle().normalize();
        double upward = 1.0;      // strong upwards
        double forward = 1.2;     // strong forwards

        // Vertical speed is always 1.0 whatever the pitch; only the horizontal part follows the
        // look direction. For example, looking level along +x gives (1.2, 1.0, 0), while looking
        // straight up gives almost no horizontal motion.
        Vec3 motion = new Vec3(look.x * forward, upward, look.z * forward);

        // Send updated motion to client
        player.setDeltaMovement(motion);
        player.hurtMarked = true; // forces velocity sync to the client

        // Starting from the 3 set by trigger, the jumps leave 2, then 1, then 0, and 0 removes
        // both entries, so there are exactly three jumps 20 ticks apart.
        int remaining = jumpsRemaining.get(player) - 1;
        if (remaining <= 0) {
            jumpsRemaining.remove(player);
            nextJumpTime.remove(player);
        } else {
            jumpsRemaining.put(player, remaining);
            nextJumpTime.put(player, currentTime + JUMP_DELAY);
        }
    }
}
