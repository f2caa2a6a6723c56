/*
 * Freezes zombies, skeletons and creepers within 16 blocks of each target player by turning off
 * their AI, then restores AI on those same mobs ten seconds later with a one-shot scheduler. The
 * mob list is captured once, so mobs that arrive later are never frozen, and the same list drives
 * the unfreeze.
 */
package org.example.FastBreak.endlessevents.randomEvents;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Zombie;

public class events11 {
    public static void trigger(Collection<ServerPlayer> targetPlayers) {
        for (ServerPlayer player : targetPlayers) {
            if (!player.level().isClientSide() && player.level() instanceof ServerLevel serverLevel) {
                // inflate(16.0) grows the player's bounding box by 16 blocks on every side, and
                // the filter keeps only the three listed monster kinds.
                List<Mob> mobs = serverLevel.getEntitiesOfClass(Mob.class,
                        player.getBoundingBox().inflate(16.0),
                        mob -> mob instanceof Zombie || mob instanceof Skeleton || mob instanceof Creeper);

                mobs.forEach(mob -> mob.setNoAi(true));

                ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
                // Shutting down right after scheduling still lets this single delayed task run
                // once.
                scheduler.schedule(() -> mobs.forEach(mob -> mob.setNoAi(false)), 10, TimeUnit.SECONDS);
                // Отложенная задача всё равно выполнится, после чего поток завершится
                scheduler.shutdown();
            }
        }
    }
}
