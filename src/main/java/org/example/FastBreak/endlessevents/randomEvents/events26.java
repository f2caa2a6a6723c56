package org.example.FastBreak.endlessevents.randomEvents;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * For 600 ticks (30 seconds) after trigger, lifts players whenever the block under their feet is
 * water.
 */
@Mod.EventBusSubscriber
public class events26 {

    private static final Map<ServerPlayer, Long> activePlayers = new HashMap<>();

    public static void trigger(Collection<ServerPlayer> players) {
        for (ServerPlayer player : players) {
            long endTime = player.level().getGameTime() + 600;
            activePlayers.put(player, endTime);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!(event.player instanceof ServerPlayer player)) return;
        if (!activePlayers.containsKey(player)) return;

        long gameTime = player.level().getGameTime();
        long endTime = activePlayers.get(player);

        // Remove effect if duration expired
        if (gameTime >= endTime) {
            // Expiry is checked before any motion change, so the tick that expires leaves movement
            // untouched.
            activePlayers.remove(player);
            return;
        }

        // Determine block directly below the player's feet
        BlockPos below = player.blockPosition().below();

        // Do not apply if block not loaded yet (chunk load timing)
        if (!player.level().isLoaded(below)) return;

        // Only apply boost above water
        if (!player.level().getBlockState(below).is(Blocks.WATER)) return;

        // Apply small upward boost
        Vec3 vel = player.getDeltaMovement();
        double up = 0.12;  // adjust for strength
        double maxUp = 0.6;

        // Rising at 0.55 gives 0.67, which the cap cuts to 0.6. Falling at -0.3 gives -0.18, and
        // the rule below lifts it to max(0.08, -0.06) = 0.08. Any non-positive result ends at 0.08
        // or more.
        double newY = vel.y + up;
        if (newY > maxUp) newY = maxUp;

        // If player is basically idle on the bottom, ensure a tiny minimum so buoyancy is felt.
        if (newY <= 0) newY = Math.max(0.08, newY + up);

        // Set horizontal motion unchanged, vertical adjusted
        player.setDeltaMovement(vel.x, newY, vel.z);

        // Apply a tiny push vector to encourage rising
        player.push(0.0, 0.06, 0.0);

        // Clear fall distance so no fall damage when later exiting water / or when moving
        player.resetFallDistance();

        // Make sure we are not in creative flying state
        player.setSwimming(false);
        // Both flags are cleared on every boosted tick and are not set back when the effect ends.
        player.getAbilities().flying = false;
        player.getAbilities().mayfly = false;

        // Force velocity sync to the client
        player.hurtMarked = true;
    }
}
