/*
 * Lifts each player 100 blocks with an elytra and requires them to stay airborne for 30 seconds.
 * trigger saves a copy of the chest slot and the position, teleports the player, swaps in the
 * elytra and starts a polling thread. Every 100 ms that thread checks the block under the player.
 * If the block is not air, it restores the chestplate and deals damage equal to current health. If
 * 30 seconds pass, it teleports the player back and restores the chestplate. Both results run on
 * the server thread, and the finally block clears both saved entries however the thread ends.
 */
package org.example.FastBreak.endlessevents.randomEvents;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "endlessevents")
public class events19 {

    // Сохранённые данные игроков
    private static final Map<ServerPlayer, ItemStack> savedChestplate = new ConcurrentHashMap<>();
    /**
     * Holds x, y, z in that order; read back as pos[0..2] on success.
     */
    private static final Map<ServerPlayer, double[]> savedPosition = new ConcurrentHashMap<>();

    public static void trigger(Collection<ServerPlayer> players) {
        if (players == null || players.isEmpty()) return;

        for (ServerPlayer player : players) {
            // Сохраняем текущую нагрудную броню
            ItemStack chest = player.getItemBySlot(EquipmentSlot.CHEST).copy();
            // Overwrites any earlier save for the same player.
            savedChestplate.put(player, chest);

            // Сохраняем текущую позицию
            savedPosition.put(player, new double[]{player.getX(), player.getY(), player.getZ()});

            // Телепортируем на высоту +100
            player.teleportTo(player.getX(), player.getY() + 100, player.getZ());
            // Plays at the new height, after the teleport.
            player.level().playSound(null, player.blockPosition(),
                    SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS, 1.0f, 1.0f);

            // Выдать элитры (всегда, перезаписываем нагрудник)
            player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.ELYTRA));

            player.sendSystemMessage(Component.literal("Вы должны находиться в воздухе 30 секунд."));

            // Таймер на 30 секунд + проверка приземления
            new Thread(() -> {
                try {
                    // Wall-clock time, not game ticks, so the window is 30 real seconds whatever
                    // the server's tick rate.
                    long start = System.currentTimeMillis();
                    // Roughly 300 checks at 100 ms spacing.
                    while (System.currentTimeMillis() - start < 30000) { // 30 секунд
                        Thread.sleep(100);

                        // Проверка: коснулся ли игрок блока (блок под ногами)
                        if (!player.level().getBlockState(player.blockPosition().below()).isAir()) {
                            // Read on this thread before the hand-off, because return runs
                            // finally, which removes the entry.
                            ItemStack saved = savedChestplate.get(player);
                            player.getServer().execute(() -> {
                                // Вернуть старую нагрудную броню и нанести смертельный урон
                                player.setItemSlot(EquipmentSlot.CHEST, saved);
                                // Fall damage equal to current health.
                                player.hurt(player.damageSources().fall(), player.getHealth());
                                player.level().playSound(null, player.blockPosition(),
                                        SoundEvents.VILLAGER_NO, SoundSource.PLAYERS, 1, 1);
                            });
                            return;
                        }
                    }

                    // Успешно находился 30 секунд
                    double[] pos = savedPosition.get(player);
                    ItemStack saved = savedChestplate.get(player);
                    player.getServer().execute(() -> {
                        // Returns to the saved coordinates in the player's current level.
                        player.teleportTo(pos[0], pos[1], pos[2]);

                        // Вернуть старую нагрудную броню
                        player.setItemSlot(EquipmentSlot.CHEST, saved);

                        player.sendSystemMessage(Component.literal("Поздравляем! Вы успешно продержались в воздухе."));
                        player.level().playSound(null, player.blockPosition(),
                                SoundEvents.PLAYER_LEVELUP, SoundSource.PLAYERS, 1, 1);
                    });

                } catch (InterruptedException e) {
                    // An interrupt skips both outcomes; finally still clears the saved data.
                    Thread.currentThread().interrupt();
                } finally {
                    savedChestplate.remove(player);
                    savedPosition.remove(player);
                }
            }).start();
        }
    }
}
