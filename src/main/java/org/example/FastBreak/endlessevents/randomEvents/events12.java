/*
 * Runs a nine-second show at a fixed point three blocks above each target player. End-rod
 * particles appear there every 100 ms and a random item drops every 500 ms, and at nine seconds an
 * invisible creeper spawns there and the scheduler is stopped. All world changes are posted to the
 * server thread through execute, while the scheduler threads only handle timing. A shared counter
 * array ticks down alongside the particles and gates both repeating tasks.
 */
package org.example.FastBreak.endlessevents.randomEvents;

import java.util.Collection;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class events12{
    private static final Random random = new Random();

    public static void trigger(Collection<ServerPlayer> targets) {
        for (ServerPlayer player : targets) {
            if (player.level().isClientSide()) continue;
            if (player.getServer() == null) continue;
            if (!(player.level() instanceof ServerLevel level)) continue;

            MinecraftServer server = player.getServer();
            // The position is captured once at trigger time, so the effect stays in place if the
            // player moves.
            double px = player.getX();
            double py = player.getY() + 3.0;
            double pz = player.getZ();

            // Two threads so the four scheduled tasks do not all queue behind a single thread.
            ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(2);
            // 10 * 10 = 100 steps of 100 ms, i.e. ten seconds. An array is used so that the
            // lambdas can decrement shared state, which a plain captured local would not allow.
            final int[] remainingTicks = new int[]{10 * 10};

            Runnable particleTask = () -> {
                // Once the counter reaches zero, the task returns without posting any work.
                if (remainingTicks[0] <= 0) {
                    return;
                }
                server.execute(() -> {
                    try {
                        level.sendParticles(ParticleTypes.END_ROD, px, py, pz, 8, 0.5, 0.5, 0.5, 0.05);
                    } catch (Exception ignored) {}
                });
            };

            Runnable itemsTask = () -> {
                if (remainingTicks[0] <= 0) {
                    return;
                }
                server.execute(() -> {
                    try {
                        ItemStack stack = new ItemStack(weightedRandomItem());
                        // Offsets in [-1, 1) on x and z scatter the items across a two-block
                        // square around the point.
                        double ox = (random.nextDouble() - 0.5) * 2.0;
                        double oz = (random.nextDouble() - 0.5) * 2.0;
                        ItemEntity ent = new ItemEntity(level, px + ox, py, pz + oz, stack);
                        // A 10-tick (half a second) pickup delay.
                        ent.setPickUpDelay(10);
                        level.addFreshEntity(ent);
                    } catch (Exception ignored) {}
                });
            };

            scheduler.scheduleAtFixedRate(particleTask, 0, 100, TimeUnit.MILLISECONDS);
            scheduler.scheduleAtFixedRate(itemsTask, 0, 500, TimeUnit.MILLISECONDS);

            scheduler.schedule(() -> {
                server.execute(() -> {
                    try {
                        Creeper creeper = new Creeper(EntityType.CREEPER, level);
                        creeper.setPos(px, py, pz);
                        // 200 ticks is ten seconds of invisibility at amplifier 0, with ambient
                        // off and particles hidden.
                        creeper.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 200, 0, false, false));
                        level.addFreshEntity(creeper);
                    } catch (Exception ignored) {}
                    // shutdownNow cancels the repeating particle, item and counter tasks, and it
                    // runs on the server thread after the creeper is added. By nine seconds the
                    // counter has dropped about 90 times from 100 to roughly 10, so in practice
                    // this call, not the counter, ends the effect.
                    scheduler.shutdownNow();
                });
            }, 9, TimeUnit.SECONDS);

            scheduler.scheduleAtFixedRate(() -> remainingTicks[0]--, 0, 100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Picks one item on an 80/20 split. A roll of 0–79 gives a uniformly chosen bad item and 80–99
     * a uniformly chosen good one; for example, a roll of 85 picks one of the six good items.
     */
    private static Item weightedRandomItem() {
        Item[] badItems = new Item[]{
                Items.WOODEN_SWORD, Items.WOODEN_SHOVEL,
                Items.STONE_SWORD, Items.STONE_SHOVEL,
                Items.STICK, Items.ROTTEN_FLESH,
                Items.BONE, Items.LEATHER_HELMET,
                Items.LEATHER_CHESTPLATE
        };

        Item[] goodItems = new Item[]{
                Items.DIAMOND_SWORD, Items.NETHERITE_SWORD,
                Items.TOTEM_OF_UNDYING, Items.GOLDEN_APPLE,
                Items.TRIDENT, Items.DIAMOND_BLOCK
        };

        int roll = random.nextInt(100);
        if (roll < 80) {
            return badItems[random.nextInt(badItems.length)];
        } else {
            return goodItems[random.nextInt(goodItems.length)];
        }
    }
}
