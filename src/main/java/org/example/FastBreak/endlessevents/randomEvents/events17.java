/*
 * Places a one-use oak sign at each given player's feet that names a random item, and hands out
 * that item when the sign is right-clicked. trigger picks the item, writes the sign text, records
 * position-to-item in SIGN_MAP and starts a thread. After five seconds that thread asks the server
 * thread to remove the sign if its position is still mapped. onRightClickBlock claims the mapping
 * with remove, so a mapped position pays out once. It drops the item above the block, may spawn a
 * hostile mob there and cancels the normal interaction. SIGN_MAP is the state that both paths
 * share.
 */
package org.example.FastBreak.endlessevents.randomEvents;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.entity.SignText;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "endlessevents")
public class events17 {

    /**
     * Shared by trigger and the click handler for the item choice, the mob chance and the mob
     * type.
     */
    private static final Random RNG = new Random();

    /**
     * Reward pool; trigger picks by a uniform index, so each of the ten items is equally likely.
     */
    private static final List<Item> POSSIBLE_ITEMS = List.of(
            Items.DIRT,
            Items.COBBLESTONE,
            Items.OAK_LOG,
            Items.BIRCH_LOG,
            Items.SPRUCE_LOG,
            Items.APPLE,
            Items.WHEAT,
            Items.CARROT,
            Items.POTATO,
            Items.IRON_INGOT
    );

    /**
     * Keyed by block position only. An entry lives from placement until the sign is clicked or the
     * timer fires, and its presence is what makes a sign claimable.
     */
    private static final Map<BlockPos, Item> SIGN_MAP = new ConcurrentHashMap<>();

    /**
     * Candidates for the mob that may spawn after a reward; the click handler maps each type to
     * its constructor.
     */
    private static final List<EntityType<? extends Mob>> POSSIBLE_MOBS = List.of(
            EntityType.SKELETON,
            EntityType.CREEPER,
            EntityType.ZOMBIE,
            EntityType.SPIDER
    );

    public static void trigger(Collection<ServerPlayer> players) {
        if (players == null || players.isEmpty()) return;

        for (ServerPlayer player : players) {
            ServerLevel level = (ServerLevel) player.getCommandSenderWorld();
            BlockPos pos = player.blockPosition();

            // nextInt(size) yields 0..9 here, so for example 4 selects the spruce log.
            Item targetItem = POSSIBLE_ITEMS.get(RNG.nextInt(POSSIBLE_ITEMS.size()));
            // Display name taken from a throwaway stack, used both on the sign's third line and in
            // the chat message.
            String itemName = new ItemStack(targetItem).getHoverName().getString();

            // Flag 3 notifies neighbours and sends the change to clients; whatever block stood at
            // the player's position is replaced.
            level.setBlock(pos, Blocks.OAK_SIGN.defaultBlockState(), 3);

            BlockEntity blockEntity = level.getBlockEntity(pos);
            // If the block entity is missing or of another type, no text is written, but the
            // position is still mapped below.
            if (blockEntity instanceof SignBlockEntity sign) {
                Component line0 = Component.literal("Нажмите, чтобы");
                Component line1 = Component.literal("получить предмет");
                Component line2 = Component.literal(itemName);
                Component line3 = Component.literal("");

                // The same four lines go on the front and the back, in black dye and without glow;
                // the last line is empty.
                SignText signText = new SignText(
                        new Component[]{line0, line1, line2, line3},
                        new Component[]{line0, line1, line2, line3},
                        DyeColor.BLACK,
                        false
                );

                // true targets the front side of the sign.
                sign.setText(signText, true);
                // Уведомляем клиента об обновлении блока
                level.sendBlockUpdated(pos, sign.getBlockState(), sign.getBlockState(), 3);
            }


            // Written after the sign is placed; a second trigger at the same position overwrites
            // the earlier item.
            SIGN_MAP.put(pos, targetItem);
            player.sendSystemMessage(Component.literal("Поставлена табличка: нажмите ПКМ, чтобы получить " + itemName));

            // Удаляем табличку через 5 секунд
            new Thread(() -> {
                // Sleeps off the server thread; an interrupt only ends the wait early and still
                // falls through to the removal step.
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                // Block and map changes are handed back to the server thread. The containsKey
                // check skips positions the click handler has already claimed and cleared.
                level.getServer().execute(() -> {
                    if (SIGN_MAP.containsKey(pos)) {
                        level.removeBlock(pos, false);
                        SIGN_MAP.remove(pos);
                    }
                });
            }).start();
        }
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // SIGN_MAP entries and item rewards are handled on the server side only.
        if (event.getLevel().isClientSide()) return;

        BlockPos pos = event.getPos();
        // remove both reads and consumes the entry, so a later click or the timer finds nothing
        // for this position.
        Item mapped = SIGN_MAP.remove(pos);
        // Clicks on unmapped blocks return here without being cancelled, so they behave normally.
        if (mapped == null) return;

        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        ServerLevel level = (ServerLevel) player.getCommandSenderWorld();
        level.removeBlock(pos, false); // табличка одноразовая

        // Выдаём предмет
        ItemStack stack = new ItemStack(mapped, 1);
        // Centres the drop one block above the sign's base, e.g. position (10, 64, -3) gives
        // (10.5, 65, -2.5).
        ItemEntity itemEntity = new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5, stack);
        level.addFreshEntity(itemEntity);
        level.playSound(null, pos, SoundEvents.ITEM_PICKUP, SoundSource.PLAYERS, 1, 1);
        player.sendSystemMessage(Component.literal("Вы получили: " + mapped.getName(stack).getString()));

        // Шанс появления моба
        if (RNG.nextBoolean()) {
            EntityType<? extends Mob> mobType = POSSIBLE_MOBS.get(RNG.nextInt(POSSIBLE_MOBS.size()));
            Mob mob = null;

            // Each of the four listed types has its own branch; mob stays null only for a type
            // that has no branch here.
            if (mobType == EntityType.ZOMBIE) {
                mob = new Zombie(EntityType.ZOMBIE, level);
            } else if (mobType == EntityType.SKELETON) {
                mob = new Skeleton(EntityType.SKELETON, level);
            } else if (mobType == EntityType.CREEPER) {
                mob = new Creeper(EntityType.CREEPER, level);
            } else if (mobType == EntityType.SPIDER) {
                mob = new Spider(EntityType.SPIDER, level);
            }

            if (mob != null) {
                // Same spot as the dropped item, with a random yaw in 0..360 degrees and a level
                // pitch.
                mob.setPos(pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5);
                mob.setYRot(level.random.nextFloat() * 360.0f);
                mob.setXRot(0.0f);
                level.addFreshEntity(mob);
            }
        }

        // Отмена стандартного взаимодействия
        event.setCanceled(true);
        // Cancelling with SUCCESS stops the block's own right-click handling and reports the click
        // as handled.
        event.setCancellationResult(InteractionResult.SUCCESS);
    }
}
