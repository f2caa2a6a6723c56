/*
 * Gives each player a timed arithmetic problem in chat, then rewards or punishes the answer and
 * adjusts that player's difficulty. trigger draws operands for the player's level, stores the
 * expected answer in activeProblems and starts a 20-second thread. On the server thread, that
 * timer halves the player's health if a problem is still open. onPlayerChat takes the next chat
 * message of a player with an open problem as the answer and swallows it. Right and wrong counts
 * feed updateDifficulty, which moves the level one step within 1..3. All four maps are keyed by
 * the player object.
 */
package org.example.FastBreak.endlessevents.randomEvents;

import java.util.Collection;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "endlessevents")
public class events18 {

    private static final Random RNG = new Random();

    // Активные задачи для каждого игрока
    private static final Map<ServerPlayer, Integer> activeProblems = new ConcurrentHashMap<>();
    /**
     * Running totals that nothing here resets, so difficulty follows the overall balance of
     * answers rather than recent ones.
     */
    private static final Map<ServerPlayer, Integer> correctCount = new ConcurrentHashMap<>();
    private static final Map<ServerPlayer, Integer> wrongCount = new ConcurrentHashMap<>();
    /**
     * A missing entry means level 1.
     */
    private static final Map<ServerPlayer, Integer> difficultyLevel = new ConcurrentHashMap<>();

    public static void trigger(Collection<ServerPlayer> players) {
        if (players == null || players.isEmpty()) return;

        for (ServerPlayer player : players) {
            int level = difficultyLevel.getOrDefault(player, 1); // начальный уровень = 1
            int a, b;

            // Each operand is drawn from 1..10 at level 1, 5..20 at level 2 and 10..50 at any
            // other level.
            switch (level) {
                case 1: // лёгкий
                    a = RNG.nextInt(10) + 1;
                    b = RNG.nextInt(10) + 1;
                    break;
                case 2: // средний
                    a = RNG.nextInt(16) + 5;
                    b = RNG.nextInt(16) + 5;
                    break;
                default: // сложный
                    a = RNG.nextInt(41) + 10;
                    b = RNG.nextInt(41) + 10;
                    break;
            }

            boolean addition = RNG.nextBoolean();
            // Subtraction can go negative, e.g. a=3, b=8 gives -5, which Integer.parseInt accepts
            // when typed as "-5".
            int answer = addition ? a + b : a - b;

            // Сохраняем ответ
            activeProblems.put(player, answer);

            // Отправляем задачу игроку
            player.sendSystemMessage(Component.literal("Решите пример: " + a + (addition ? " + " : " - ") + b)
                    .withStyle(style -> style.withColor(TextColor.fromRgb(0x00FF00))));

            // Запускаем таймер 20 секунд
            new Thread(() -> {
                // Runs on its own thread; an interrupt ends the wait early and the check below
                // still runs.
                try {
                    Thread.sleep(20000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }

                // Если задача не решена вовремя
                player.getServer().execute(() -> {
                    // Checks only whether the player has an open problem, not which problem the
                    // timer was started for.
                    if (activeProblems.containsKey(player)) {
                        // Damage is half the current health, e.g. 20 health takes 10.
                        player.hurt(player.damageSources().magic(), player.getHealth() / 2.0f);
                        player.sendSystemMessage(Component.literal("Время вышло! Вы потеряли половину здоровья."));
                        player.level().playSound(null, player.blockPosition(), SoundEvents.VILLAGER_NO, SoundSource.PLAYERS, 1, 1);
                        activeProblems.remove(player);
                        // A timeout counts as a wrong answer before the level is recalculated.
                        wrongCount.put(player, wrongCount.getOrDefault(player, 0) + 1);
                        updateDifficulty(player);
                    }
                });
            }).start();
        }
    }

    @SubscribeEvent
    public static void onPlayerChat(ServerChatEvent event) {
        if (!(event.getPlayer() instanceof ServerPlayer player)) return;
        // Chat from players without an open problem passes through as normal chat.
        if (!activeProblems.containsKey(player)) return;

        // trim lets " 12 " parse; anything that is not an integer goes to the
        // NumberFormatException branch.
        String msg = event.getMessage().getString().trim();
        int correctAnswer = activeProblems.get(player);

        try {
            int playerAnswer = Integer.parseInt(msg);

            if (playerAnswer == correctAnswer) {
                // Правильный ответ
                player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 200, 0));
                player.sendSystemMessage(Component.literal("Верно! Эффект регенерации активирован."));
                player.level().playSound(null, player.blockPosition(), SoundEvents.PLAYER_LEVELUP, SoundSource.PLAYERS, 1, 1);
                correctCount.put(player, correctCount.getOrDefault(player, 0) + 1);
            } else {
                // Неправильный ответ
                player.hurt(player.damageSources().magic(), player.getHealth() / 2.0f);
                player.sendSystemMessage(Component.literal("Неверно! Вы потеряли половину здоровья."));
                player.level().playSound(null, player.blockPosition(), SoundEvents.VILLAGER_NO, SoundSource.PLAYERS, 1, 1);
                wrongCount.put(player, wrongCount.getOrDefault(player, 0) + 1);
            }

            // Обновляем уровень сложности
            updateDifficulty(player);

        } catch (NumberFormatException e) {
            // A non-numeric reply still closes the problem below, but it changes no counters or
            // difficulty.
            player.sendSystemMessage(Component.literal("Неверный формат ответа! Нужно число."));
        }

        // Удаляем задачу после ответа
        activeProblems.remove(player);

        // Отмена дальнейшей обработки чата
        event.setCanceled(true);
    }

    // Обновляем уровень сложности
    private static void updateDifficulty(ServerPlayer player) {
        int correct = correctCount.getOrDefault(player, 0);
        int wrong = wrongCount.getOrDefault(player, 0);
        int level = difficultyLevel.getOrDefault(player, 1);

        // Compares totals, not the last answer: with 3 right and 2 wrong, each call raises the
        // level by one until it reaches 3. Equal totals leave the level unchanged.
        if (correct > wrong) {
            level = Math.min(3, level + 1); // повышаем сложность до 3
        } else if (wrong > correct) {
            level = Math.max(1, level - 1); // понижаем сложность до 1
        }

        // Stored even when unchanged, so the player gets an explicit entry after the first update.
        difficultyLevel.put(player, level);
    }
}
