/*
 * Tests events 1 to 15 on the shared Host server, each with a fresh player. Command-based events
 * are checked through performs, which reads the console lines the server prints for commands run
 * as the player. Other tests inspect blocks, entities and inventory, or whether Host.post reports
 * an event canceled. A Thread.sleep before a check shows that a delayed change waits for a server
 * tick, and Host.until then ticks until it appears.
 */
package org.example.FastBreak.endlessevents;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;

class Events1To15Test {

    /** Runs the event and checks that the server performed the command as the player, its output suppressed. */
    private static ServerPlayer performs(int event, String command) {
        ServerPlayer player = Host.player();
        Host.run(player, "challenge events " + event);
        // The trailing newline makes the match exact, so a longer command that merely starts with
        // the same text fails.
        assertTrue(Host.printed().contains("[command] " + player.getScoreboardName() + ": " + command + "\n"));
        // No parser error in chat confirms that the command text was valid.
        assertFalse(Host.said(player, "Unknown or incomplete command"));
        return player;
    }

    @Test
    void event1SummonsAChargedCreeper() {
        performs(1, "summon minecraft:creeper ~ ~1 ~ {powered:2b}");
    }

    @Test
    void event2BuildsAPlatformWithWaterAndThrowsThePlayerUp() {
        ServerPlayer player = Host.player();
        // From y 100 the platform row is y 99, with water under the feet and stone around it; the
        // throw adds 60, giving 160.
        player.teleportTo(player.getX(), 100, player.getZ());
        BlockPos under = player.blockPosition().below();
        Host.run(player, "challenge events 2");
        assertTrue(Host.is(player, under, Blocks.WATER));
        assertTrue(Host.is(player, under.offset(1, 0, -1), Blocks.STONE));
        assertTrue(Host.is(player, under.offset(-1, 0, 0), Blocks.STONE));
        assertEquals(160, player.getY());
    }

    @Test
    void event3GivesSpeed() {
        performs(3, "effect give @p minecraft:speed 3 2");
    }

    @Test
    void event4ChestCannotBeBrokenAndOpensOnceThenIsGone() {
        ServerPlayer player = Host.player();
        BlockPos pos = player.blockPosition();
        Host.run(player, "challenge events 4");
        assertTrue(Host.said(player, "Locked chest spawned."));
        assertTrue(Host.is(player, pos, Blocks.CHEST));

        // Breaking the unopened chest is canceled and leaves it in place.
        assertTrue(Host.post(new BlockEvent.BreakEvent(player.level(), pos, player)));
        assertTrue(Host.said(player, "Этот сундук нельзя ломать, пока он не открыт."));
        assertTrue(Host.is(player, pos, Blocks.CHEST));

        assertTrue(Host.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos)));
        // Opening gives one of two outcomes, an explosion or a reward, and either way removes the
        // chest; a later click on the empty spot is not canceled.
        assertTrue(Host.said(player, "Сундук взорвался!") || Host.said(player, "Вы получили награду из сундука."));
        assertTrue(player.level().getBlockState(pos).isAir());
        assertFalse(Host.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos)));
    }

    @Test
    void event5GivesLevitation() {
        performs(5, "effect give @p minecraft:levitation 5 1");
    }

    @Test
    void event6BreaksTheBlockUnderTheFeet() throws InterruptedException {
        ServerPlayer player = Host.player();
        BlockPos under = player.blockPosition().below();
        Host.run(player, "challenge events 6");
        Thread.sleep(400);
        // Still stone 400 ms after the command, so the break happens on a server tick.
        assertTrue(Host.is(player, under, Blocks.STONE), "the world changes only on the server thread");
        Host.until(() -> player.level().getBlockState(under).isAir());
        assertTrue(Host.near(player, ItemEntity.class, 2).stream().anyMatch(item -> item.getItem().is(Blocks.STONE.asItem())));
    }

    @Test
    void event7PlacesDiamondUnderTheFeetThenDirtThreeSecondsLater() throws InterruptedException {
        ServerPlayer player = performs(7, "setblock ~ ~-1 ~ minecraft:diamond_block");
        String dirt = "[command] " + player.getScoreboardName() + ": setblock ~ ~-1 ~ minecraft:dirt\n";
        // 3.5 s is past the 3 s delay, yet the dirt command has not printed, so it is queued for a
        // server tick.
        Thread.sleep(3500);
        assertFalse(Host.printed().contains(dirt), "the command runs only on the server thread");
        Host.until(() -> Host.printed().contains(dirt));
    }

    @Test
    void event8GivesSlowness() {
        // The trailing true is the effect command's hide-particles flag; amplifier 255 is the
        // highest level.
        performs(8, "effect give @p minecraft:slowness 3 255 true");
    }

    @Test
    void event9StrikesLightningAtThePlayer() throws InterruptedException {
        ServerPlayer player = Host.player();
        Host.run(player, "challenge events 9");
        Thread.sleep(300);
        assertTrue(Host.near(player, LightningBolt.class, 0).isEmpty(), "the bolt is spawned only on the server thread");
        Host.until(() -> !Host.near(player, LightningBolt.class, 0).isEmpty());
    }

    @Test
    void event10DropsAnItemFromTheInventory() throws InterruptedException {
        ServerPlayer player = Host.player();
        // 36 stacks of 64 fill every main inventory slot with apples, so whichever slot is chosen,
        // an apple is dropped, exactly one of it.
        player.getInventory().add(new ItemStack(Items.APPLE, 36 * 64));
        Host.run(player, "challenge events 10");
        Thread.sleep(300);
        assertTrue(Host.near(player, ItemEntity.class, 2).isEmpty(), "the inventory changes only on the server thread");
        Host.until(() -> !Host.near(player, ItemEntity.class, 2).isEmpty());
        ItemEntity dropped = Host.near(player, ItemEntity.class, 2).get(0);
        assertTrue(dropped.getItem().is(Items.APPLE));
        assertEquals(1, dropped.getItem().getCount());
    }

    @Test
    void event11StopsTheAiOfZombiesButNotOfSpiders() {
        ServerPlayer player = Host.player();
        // The zombie and spider stand 5 blocks away on either side; only the zombie loses its AI.
        Zombie zombie = EntityType.ZOMBIE.spawn(player.serverLevel(), null, player.blockPosition().offset(5, 0, 0), null, false, false);
        Spider spider = EntityType.SPIDER.spawn(player.serverLevel(), null, player.blockPosition().offset(-5, 0, 0), null, false, false);
        Host.run(player, "challenge events 11");
        assertTrue(zombie.isNoAi());
        assertFalse(spider.isNoAi());
    }

    @Test
    void event12DropsItemsAboveThePlayer() throws InterruptedException {
        ServerPlayer player = Host.player();
        Host.run(player, "challenge events 12");
        // The dropped items must appear exactly 3 blocks above the player's feet.
        Host.until(() -> Host.near(player, ItemEntity.class, 3).stream().anyMatch(item -> item.getY() == player.getY() + 3));
    }

    @Test
    void event13TurnsAFloatingBlockIntoAFallingBlock() throws InterruptedException {
        ServerPlayer player = Host.player();
        // Dirt is placed up off the ground next to the player; the event must turn it into a
        // falling block and leave air where it was.
        BlockPos floating = player.blockPosition().offset(2, 4, 0);
        player.level().setBlock(floating, Blocks.DIRT.defaultBlockState(), 3);
        Host.run(player, "challenge events 13");
        Host.until(() -> !Host.near(player, FallingBlockEntity.class, 4).isEmpty());
        assertTrue(Host.near(player, FallingBlockEntity.class, 4).get(0).getBlockState().is(Blocks.DIRT));
        assertTrue(player.level().getBlockState(floating).isAir());
    }

    @Test
    void event14EndsWhenThePlayerHoldsTheBlocks() throws InterruptedException {
        // A server too slow to answer the check in time neither ends the event nor kills
        ServerPlayer empty = Host.player();
        Host.run(empty, "challenge events 14");
        Thread.sleep(1000);
        Host.tick(5);
        assertTrue(empty.isAlive());
        assertFalse(Host.said(empty, "Смерть"));

        ServerPlayer player = Host.player();
        // Twenty block types, 15 of each, are put in the inventory before the event starts, so the
        // success message can arrive during ticks.
        for (Block block : List.of(Blocks.DIRT, Blocks.COBBLESTONE, Blocks.OAK_LOG, Blocks.BIRCH_LOG, Blocks.SPRUCE_LOG,
                Blocks.JUNGLE_LOG, Blocks.ACACIA_LOG, Blocks.DARK_OAK_LOG, Blocks.SAND, Blocks.GRAVEL, Blocks.STONE,
                Blocks.ANDESITE, Blocks.DIORITE, Blocks.GRANITE, Blocks.OAK_PLANKS, Blocks.BIRCH_PLANKS,
                Blocks.SPRUCE_PLANKS, Blocks.MELON, Blocks.PUMPKIN, Blocks.CLAY)) {
            player.getInventory().add(new ItemStack(block.asItem(), 15));
        }
        Host.run(player, "challenge events 14");
        assertTrue(Host.said(player, "Успейте добыть "));
        Host.until(() -> Host.said(player, "Вы успели добыть нужное количество блоков!"));
        // The countdown is shown on the action bar, which the console capture records.
        assertTrue(Host.printed().contains("[actionbar] Осталось: "));
    }

    @Test
    void event15CagesThePlayer() {
        ServerPlayer player = Host.player();
        BlockPos centre = player.blockPosition();
        Host.run(player, "challenge events 15");
        // After one tick the cage stands with bedrock at the player's old block and on top, and
        // iron bars in its sides; the player is lifted one block onto the floor.
        Host.tick(1);
        assertTrue(Host.is(player, centre, Blocks.BEDROCK));
        assertTrue(Host.is(player, centre.offset(1, 4, -1), Blocks.BEDROCK));
        assertTrue(Host.is(player, centre.offset(2, 2, 0), Blocks.IRON_BARS));
        assertTrue(Host.is(player, centre.offset(-1, 3, 1), Blocks.AIR));
        assertEquals(centre.offset(0, 1, 0), player.blockPosition());
    }
}
