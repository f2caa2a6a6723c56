/*
 * Tests events 16 to 30 against the running server from Host. Each test logs in a fresh player,
 * runs "challenge events N" and then checks chat, blocks, entities, health, effects, or whether
 * Host.post reports that the posted event was canceled. Delayed results are awaited with
 * Host.until, which ticks the server, or with exact Host.tick counts. Where a plain Thread.sleep
 * comes before a check, it shows that the change waits for a server tick rather than happening on
 * a background thread.
 */
package org.example.FastBreak.endlessevents;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.entity.SignText;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;

class Events16To30Test {

    /** The last message the player got that starts with the prefix. */
    private static Component last(ServerPlayer player, String prefix) {
        // Keeping the later element of each pair leaves the last match; orElseThrow fails the test
        // when no message has the prefix.
        return player.getMessages().stream().filter(message -> message.getString().startsWith(prefix))
                .reduce((first, next) -> next).orElseThrow();
    }

    private static Zombie zombieNear(ServerPlayer player) {
        // Places the zombie two blocks along x from the player's block, a spot unique to each test
        // because Host spaces players 1000 blocks apart.
        return EntityType.ZOMBIE.spawn(player.serverLevel(), null, player.blockPosition().offset(2, 0, 0), null, false, false);
    }

    private static int itemCount(ServerPlayer player) {
        int count = 0;
        // Sums the counts of every slot, with empty slots adding 0. With the 64 apples, sword and
        // pickaxe from event 16 this starts at 66, so the later "< 66" waits for the shrink.
        for (ItemStack stack : player.getInventory()) count += stack.getCount();
        return count;
    }

    @Test
    void event16ShrinksAStackAndEnchantsAnItem() throws InterruptedException {
        ServerPlayer player = Host.player();
        player.getInventory().add(new ItemStack(Items.APPLE, 64));
        player.getInventory().add(new ItemStack(Items.IRON_SWORD));
        player.getInventory().add(new ItemStack(Items.IRON_PICKAXE));
        Host.run(player, "challenge events 16");
        // The item name may be either iron tool, since the event picks one; the regex dot matches
        // any character, including the full stop.
        Host.until(() -> player.getMessages().stream().anyMatch(message ->
                message.getString().matches("На предмет Iron (Sword|Pickaxe) наложено случайное зачарование.")));
        Host.until(() -> itemCount(player) < 66);
        boolean enchanted = false;
        for (ItemStack stack : player.getInventory()) enchanted |= stack.isEnchanted();
        assertTrue(enchanted);
    }

    @Test
    void event17SignGivesItsItemOnRightClick() {
        ServerPlayer player = Host.player();
        BlockPos pos = player.blockPosition();
        Host.run(player, "challenge events 17");
        SignText text = ((SignBlockEntity) player.level().getBlockEntity(pos)).getFrontText();
        assertEquals("Нажмите, чтобы", text.getMessage(0, false).getString());
        assertEquals("получить предмет", text.getMessage(1, false).getString());
        String item = text.getMessage(2, false).getString();

        // The first right-click is canceled, gives the item once and removes the sign. A second
        // click on the now empty spot is not canceled and drops nothing more, so exactly one item
        // entity remains.
        assertTrue(Host.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos)));
        assertTrue(Host.said(player, "Вы получили: " + item));
        assertTrue(Host.near(player, ItemEntity.class, 1).stream()
                .anyMatch(entity -> entity.getItem().getHoverName().getString().equals(item)));
        assertTrue(player.level().getBlockState(pos).isAir());
        assertFalse(Host.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos)));
        assertEquals(1, Host.near(player, ItemEntity.class, 1).size());
    }

    @Test
    void event18AnswersInChatAreCheckedAndCanceled() throws InterruptedException {
        ServerPlayer player = Host.player();
        Host.run(player, "challenge events 18");
        // A non-numeric answer is refused with a format message, but the chat event is still
        // canceled.
        assertTrue(Host.post(new ServerChatEvent(player, Component.literal("сорок"))));
        assertTrue(Host.said(player, "Неверный формат ответа! Нужно число."));

        // Offset 0 sends the right answer and offset 1 a wrong one, and each round reruns the
        // event for a fresh problem. For "Решите пример: 7 - 3" the rounds send 4 and then 5.
        for (int offset : new int[]{0, 1}) {
            Host.run(player, "challenge events 18");
            Matcher problem = Pattern.compile("Решите пример: (\\d+) ([+-]) (\\d+)").matcher(last(player, "Решите пример").getString());
            assertTrue(problem.matches());
            int a = Integer.parseInt(problem.group(1));
            int b = Integer.parseInt(problem.group(3));
            int answer = (problem.group(2).equals("+") ? a + b : a - b) + offset;
            // Spaces around the number check that the answer is trimmed before it is parsed.
            assertTrue(Host.post(new ServerChatEvent(player, Component.literal(" " + answer + " "))));
        }
        assertTrue(player.hasEffect(MobEffects.REGENERATION));
        assertTrue(Host.said(player, "Верно! Эффект регенерации активирован."));
        assertTrue(Host.said(player, "Неверно! Вы потеряли половину здоровья."));
        // The wrong answer halves full health, 20 to 10.
        assertEquals(10, player.getHealth());

        // No answer in 20 s halves health, on the server thread
        ServerPlayer silent = Host.player();
        Host.run(silent, "challenge events 18");
        // 20.3 s passes the 20 s limit, yet health stays 20 until a tick runs, so the timeout
        // penalty is applied on the server thread.
        Thread.sleep(20_300);
        assertEquals(20, silent.getHealth());
        Host.tick(1);
        assertEquals(10, silent.getHealth());
        assertTrue(Host.said(silent, "Время вышло! Вы потеряли половину здоровья."));
    }

    @Test
    void event19SendsThePlayerUpWithAnElytraAndKillsOnTouchingABlock() throws InterruptedException {
        ServerPlayer player = Host.player();
        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.LEATHER_CHESTPLATE));
        Host.run(player, "challenge events 19");
        // Host spawns players at y 64, so the event lifts the player by 100 blocks and swaps the
        // chest slot for an elytra.
        assertEquals(164, player.getY());
        assertTrue(player.getItemBySlot(EquipmentSlot.CHEST).is(Items.ELYTRA));
        assertTrue(Host.said(player, "Вы должны находиться в воздухе 30 секунд."));
        player.level().setBlock(player.blockPosition().below(), Blocks.STONE.defaultBlockState(), 3);
        // Still alive after 300 ms with stone underfoot, so the kill waits for a server tick;
        // afterwards the original chestplate is back in its slot.
        Thread.sleep(300);
        assertTrue(player.isAlive(), "the player is killed only on the server thread");
        Host.until(() -> !player.isAlive());
        assertTrue(player.getItemBySlot(EquipmentSlot.CHEST).is(Items.LEATHER_CHESTPLATE));
    }

    @Test
    void event20KillsOnPickingUpAnItem() {
        ServerPlayer player = Host.player();
        Host.run(player, "challenge events 20");
        assertTrue(Host.said(player, "Испытание: не подбирайте предметы в течение 45 секунд!"));
        // Posting a pickup kills the player at once, with no tick needed.
        Host.post(new PlayerEvent.ItemPickupEvent(player));
        assertFalse(player.isAlive());
        assertTrue(Host.said(player, "Вы провалили испытание: подобрали предмет!"));
    }

    @Test
    void event21CancelsOnlyTheDamageThePlayerDeals() {
        ServerPlayer player = Host.player();
        ServerPlayer other = Host.player();
        Zombie zombie = zombieNear(player);
        Host.run(player, "challenge events 21");
        // 5 damage from this player leaves the zombie at its full 20, while the same hit from the
        // other player brings it to 15, so only the event's player deals no damage.
        zombie.hurt(player.damageSources().playerAttack(player), 5);
        assertEquals(20, zombie.getHealth());
        zombie.hurt(other.damageSources().playerAttack(other), 5);
        assertEquals(15, zombie.getHealth());
    }

    @Test
    void event22CancelsOnlyThePlayersBlockBreaking() {
        ServerPlayer player = Host.player();
        ServerPlayer other = Host.player();
        BlockPos under = player.blockPosition().below();
        Host.run(player, "challenge events 22");
        // Only the event's player is blocked. The count of 1 is the start notice alone, so a
        // canceled break sends no further message.
        assertTrue(Host.post(new BlockEvent.BreakEvent(player.level(), under, player)));
        assertFalse(Host.post(new BlockEvent.BreakEvent(player.level(), under, other)));
        assertEquals(1, player.getMessages().stream().filter(m -> m.getString().contains("ломать блоки")).count());
    }

    @Test
    void event23HoldsHealthAtOneHeartFor600Ticks() {
        ServerPlayer player = Host.player();
        Host.run(player, "challenge events 23");
        // Health is set to 2, one heart. Raising it to 10 and ticking 600 times still shows 2, so
        // it is held every tick; on tick 601 the hold ends and health is back at 20.
        assertEquals(2, player.getHealth());
        player.setHealth(10);
        Host.tick(600);
        assertEquals(2, player.getHealth());
        Host.tick(1);
        assertEquals(20, player.getHealth());
    }

    @Test
    void event24ForcesAJumpAlongTheLook() {
        ServerPlayer player = Host.player();
        Host.run(player, "challenge events 24");
        Host.tick(1);
        Vec3 motion = player.getDeltaMovement();
        // A new player looks along +z, so the jump's horizontal push of 1.2 lies wholly on z, with
        // 1.0 upward. hurtMarked flags the changed motion for the client.
        assertEquals(0, motion.x, 1e-9);
        assertEquals(1.0, motion.y);
        assertEquals(1.2, motion.z, 1e-9);
        assertTrue(player.hurtMarked);
    }

    @Test
    void event25WarnsInRedAndKicksWhenTheSecondsHavePassed() {
        ServerPlayer player = Host.player();
        Host.run(player, "challenge events 25");
        Component warning = last(player, "Выйдите в главное меню");
        // The warning is red, 0xFF5555, and bold. The seconds parsed from its text times 20 ticks
        // is the last tick the player is still online; one tick later they are gone and the
        // captured console shows the kick reason.
        assertEquals(0xFF5555, warning.getStyle().getColor().getValue());
        assertTrue(warning.getStyle().isBold());
        Matcher seconds = Pattern.compile(".* через (\\d+) секунд вы будете кикнуты").matcher(warning.getString());
        assertTrue(seconds.matches());

        Host.tick(20 * Integer.parseInt(seconds.group(1)));
        assertTrue(Host.server.getPlayers().contains(player));
        Host.tick(1);
        assertFalse(Host.server.getPlayers().contains(player));
        assertTrue(Host.printed().contains("[kick] До свидания :)"));
    }

    @Test
    void event26LiftsThePlayerAboveWater() {
        ServerPlayer player = Host.player();
        // The player starts over water, with fall distance 5 and flying on; one tick later they
        // move upward, with fall distance cleared and flying switched off.
        player.level().setBlock(player.blockPosition().below(), Blocks.WATER.defaultBlockState(), 3);
        player.fallDistance = 5;
        player.getAbilities().flying = true;
        Host.run(player, "challenge events 26");
        Host.tick(1);
        assertTrue(player.getDeltaMovement().y > 0);
        assertEquals(0, player.fallDistance);
        assertFalse(player.getAbilities().flying);
    }

    @Test
    void event27MorningFastPickaxeAndDoubleSwordDamage() {
        ServerPlayer player = Host.player();
        ServerLevel level = player.serverLevel();
        Host.run(player, "challenge events 27");
        // Day time 1000 is early morning.
        assertEquals(1000, level.getDayTime());

        ItemStack pickaxe = new ItemStack(Items.IRON_PICKAXE);
        player.setItemSlot(EquipmentSlot.MAINHAND, pickaxe);
        BlockPos under = player.blockPosition().below();
        // A single left-click with the pickaxe breaks the stone underfoot, drops it and costs the
        // pickaxe 2 durability.
        assertTrue(Host.post(new PlayerInteractEvent.LeftClickBlock(player, under)));
        assertTrue(level.getBlockState(under).isAir());
        assertTrue(Host.near(player, ItemEntity.class, 2).stream().anyMatch(item -> item.getItem().is(Blocks.STONE.asItem())));
        assertEquals(2, pickaxe.getDamageValue());

        ItemStack sword = new ItemStack(Items.IRON_SWORD);
        player.setItemSlot(EquipmentSlot.MAINHAND, sword);
        Zombie zombie = zombieNear(player);
        // After the attack event, a 3-damage hit takes the zombie from 20 to 14, so the damage is
        // doubled, and the sword loses 2 durability.
        Host.post(new AttackEntityEvent(player, zombie));
        zombie.hurt(player.damageSources().playerAttack(player), 3);
        assertEquals(14, zombie.getHealth());
        assertEquals(2, sword.getDamageValue());
    }

    @Test
    void event28PlaysAScarySoundToThePlayerEveryTenTicks() {
        ServerPlayer player = Host.player();
        Host.run(player, "challenge events 28");
        // Counts console lines ending " to <name>". Splitting with limit -1 keeps trailing empty
        // pieces, so the piece count is always the occurrences plus one. Nothing is added after 9
        // ticks and two are added by tick 20, one every ten ticks.
        String to = " to " + player.getScoreboardName() + "\n";
        int before = Host.printed().split(to, -1).length;
        Host.tick(9);
        assertEquals(before, Host.printed().split(to, -1).length);
        Host.tick(11);
        assertEquals(before + 2, Host.printed().split(to, -1).length);
    }

    @Test
    void event29ShutsThePlayerInAStoneRoomThatFillsWithWater() {
        ServerPlayer player = Host.player();
        // Raised to y 100, the player is moved 10 blocks down into the room's centre at y 90.
        player.teleportTo(player.getX(), 100, player.getZ());
        BlockPos centre = player.blockPosition().below(10);
        Host.run(player, "challenge events 29");
        assertEquals(centre, player.blockPosition());
        assertTrue(Host.is(player, centre.below(), Blocks.STONE));
        assertTrue(Host.is(player, centre.offset(0, 4, 0), Blocks.STONE));
        assertTrue(Host.is(player, centre.offset(3, 2, -1), Blocks.STONE));
        assertTrue(Host.is(player, centre.offset(0, 1, 0), Blocks.TORCH));
        assertTrue(Host.is(player, centre.offset(-2, 0, -2), Blocks.AIR));
        Host.tick(5);
        // The corner at (-2, 0, -2) is open air at first and holds water after 5 ticks.
        assertTrue(Host.is(player, centre.offset(-2, 0, -2), Blocks.WATER));
    }

    @Test
    void event30SinksTheRingOfColumnsAroundThePlayer() {
        ServerPlayer player = Host.player();
        BlockPos feet = player.blockPosition();
        Host.run(player, "challenge events 30");
        ServerLevel level = player.serverLevel();
        // Columns at distance 50 and at (-30, 30), about 42.4 away, sink so that their surface is
        // at 39. Columns at 10 and 70 keep their surface at 64, so the ring lies between those
        // distances.
        assertEquals(39, level.getHeightmapPos(Heightmap.Types.WORLD_SURFACE, feet.offset(0, 0, 50)).getY());
        assertEquals(39, level.getHeightmapPos(Heightmap.Types.WORLD_SURFACE, feet.offset(-30, 0, 30)).getY());
        assertEquals(64, level.getHeightmapPos(Heightmap.Types.WORLD_SURFACE, feet.offset(10, 0, 0)).getY());
        assertEquals(64, level.getHeightmapPos(Heightmap.Types.WORLD_SURFACE, feet.offset(70, 0, 0)).getY());
    }
}
