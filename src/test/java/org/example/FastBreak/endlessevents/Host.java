package org.example.FastBreak.endlessevents;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;

import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;

/** The server with the mod, started once per JVM through Main's loading code; each test logs in its own player. */
final class Host {
    static final MinecraftServer server;
    static final Endlessevents mod;
    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private static int players;

    static {
        PrintStream console = System.out;
        // Tees standard output into a buffer so tests can search what the server printed;
        // autoflush keeps the buffer current.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                console.write(b);
                printed.write(b);
            }

            // Bulk writes go to both targets at once as well, so no output path skips the buffer.
            @Override
            public void write(byte[] bytes, int offset, int length) {
                console.write(bytes, offset, length);
                printed.write(bytes, offset, length);
            }
        }, true, StandardCharsets.UTF_8));
        try {
            server = Main.start();
        } catch (Exception e) {
            // A failed start fails every test class that touches Host.
            throw new ExceptionInInitializerError(e);
        }
        mod = (Endlessevents) Main.MODS.get(0);
        // The timer's random events would hit every test's player: only the timer's own tests turn the bar on.
        mod.setBossBarEnabled(false);
    }

    private Host() {
    }

    /** A new operator, 1000 blocks from the previous player, standing on the ground. */
    static synchronized ServerPlayer player() {
        // Synchronized so each player gets a distinct name and position.
        players++;
        server.op("Player" + players);
        // x is the centre of a block 1000 blocks further east for each new player, so events never
        // reach another test's player.
        return Main.join(server, "Player" + players, players * 1000 + 0.5, 64, 0.5);
    }

    static void run(ServerPlayer player, String command) {
        Main.runCommand(player, command);
    }

    static boolean said(ServerPlayer player, String text) {
        return player.getMessages().stream().anyMatch(message -> message.getString().contains(text));
    }

    /** Posts a host event to the mod; true when it was canceled. */
    static boolean post(Event event) {
        return MinecraftForge.EVENT_BUS.post(event);
    }

    static boolean is(ServerPlayer player, BlockPos pos, Block block) {
        return player.level().getBlockState(pos).is(block);
    }

    static <T extends Entity> List<T> near(ServerPlayer player, Class<T> type, double distance) {
        return player.level().getEntitiesOfClass(type, player.getBoundingBox().inflate(distance), entity -> true);
    }

    static String printed() {
        return printed.toString(StandardCharsets.UTF_8);
    }

    static void tick(int ticks) {
        // Ticks run on the calling thread, one after another.
        for (int i = 0; i < ticks; i++) server.tick();
    }

    /** Ticks the server until the condition holds, for at most 10 seconds. */
    static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Ticking every 10 ms lets timers on other threads finish between checks.
            server.tick();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean(), "not reached in 10 s");
    }
}
