/*
 * Makes each target player drop one item per second for ten seconds. Every player gets a separate
 * single-thread scheduler that ticks once a second. Each tick hops onto the server thread through
 * execute, picks a random non-empty inventory slot and throws one item from it forward along the
 * player's look direction. After ten drops the scheduler shuts itself down.
 */
package org.example.FastBreak.endlessevents.randomEvents;

import java.util.Collection;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class events10 {
    /**
     * One generator is shared across all players and schedulers and picks the random slots.
     */
    private static final Random random = new Random();

    public static void trigger(Collection<ServerPlayer> targets) {
        for (ServerPlayer player : targets) {
            if (player.level().isClientSide()) continue;

            ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
            scheduler.scheduleAtFixedRate(new Runnable() {
                // Counts the drops left; only this one scheduler thread reads and writes it.
                int remaining = 10;

                public void run() {
                    // Because of the post-decrement, the runs that see remaining as 10 down to 1
                    // each drop an item. The eleventh run sees 0 and stops the scheduler, so ten
                    // drops happen at seconds 0 through 9.
                    if (remaining-- <= 0) {
                        // Все выбросы выполнены — останавливаем планировщик
                        scheduler.shutdown();
                        return;
                    }

                    player.getServer().execute(() -> {
                        if (!player.isAlive()) {
                            return;
                        }

                        Inventory inv = player.getInventory();
                        int size = inv.getContainerSize();

                        // Makes up to ten random slot picks. If all ten land on empty slots,
                        // nothing drops this second, so a sparse inventory may skip ticks.
                        for (int attempts = 0; attempts < 10; attempts++) {
                            int slot = random.nextInt(size);
                            ItemStack stack = inv.getItem(slot);

                            if (stack.isEmpty()) {
                                continue;
                            }

                            // split(1) takes one item off the slot's stack and returns it, so the
                            // inventory itself shrinks by one.
                            ItemStack toDrop = stack.split(1);
                            // Scales the unit look vector to half a block per tick and uses it as
                            // the entity's starting velocity.
                            Vec3 look = player.getLookAngle().normalize().scale(0.5);

                            ItemEntity entity = new ItemEntity(player.level(),
                                    player.getX(), player.getY() + 1.0, player.getZ(),
                                    toDrop);
                            entity.setDeltaMovement(look);
                            // A 20-tick (one second) pickup delay stops the thrown item from being
                            // collected straight back.
                            entity.setPickUpDelay(20);
                            player.level().addFreshEntity(entity);
                            break;
                        }
                    });
                }
            }, 0, 1, TimeUnit.SECONDS);
        }
    }
}
