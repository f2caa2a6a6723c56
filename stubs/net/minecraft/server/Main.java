// Stand-in for the dedicated server's start with Forge (the host is not available here): loads the mod as Forge does, logs in one player (an operator), ticks 20 times a second and reads the console.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;

import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

public class Main {
    /** The @Mod instances Forge constructed. */
    public static final List<Object> MODS = new CopyOnWriteArrayList<>();

    private static volatile boolean running = true;

    public static void main(String[] args) throws Exception {
        MinecraftServer server = start();
        server.op("Player");
        ServerPlayer player = join(server, "Player", 0.5, 64, 0.5);
        player.getInventory().add(new ItemStack(Items.DIRT, 64));
        player.getInventory().add(new ItemStack(Items.IRON_SWORD));
        player.getInventory().add(new ItemStack(Items.IRON_PICKAXE));

        Thread ticker = new Thread(() -> {
            while (running) {
                long next = System.currentTimeMillis() + 50;
                try {
                    server.tick();
                    Thread.sleep(Math.max(0, next - System.currentTimeMillis()));
                } catch (InterruptedException e) {
                    return;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }, "Server thread");
        ticker.start();

        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = console.readLine()) != null; ) {
            String input = line.trim();
            server.execute(() -> handle(server, player, input));
        }
        server.execute(() -> running = false);
        ticker.join();
        System.exit(0);
    }

    /** Starts the server: loads the mod, then hands the command dispatcher to it. */
    public static MinecraftServer start() throws Exception {
        MinecraftServer server = new MinecraftServer();
        ServerLifecycleHooks.handleServerAboutToStart(server);
        loadMods();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
        return server;
    }

    /** Logs a player in at the given position. */
    public static ServerPlayer join(MinecraftServer server, String name, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(server, name);
        player.teleportTo(x, y, z);
        server.getPlayers().add(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /** Runs a command line (without its slash) as the player typed it. */
    public static void runCommand(ServerPlayer player, String command) {
        Commands commands = player.getServer().getCommands();
        commands.performCommand(commands.getDispatcher().parse(command, player.createCommandSourceStack()), command);
    }

    /** Finds each mods.toml on the class path, constructs its @Mod class and registers its @Mod.EventBusSubscriber classes. */
    private static void loadMods() throws Exception {
        ClassLoader loader = Main.class.getClassLoader();
        Pattern modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
        for (URL descriptor : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            String toml;
            try (InputStream in = descriptor.openStream()) {
                toml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Matcher matcher = modId.matcher(toml);
            if (!matcher.find()) continue;
            String id = matcher.group(1);
            for (String name : classNames(descriptor)) {
                Class<?> type = Class.forName(name, false, loader);
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(id)) {
                    MODS.add(type.getDeclaredConstructor().newInstance());
                }
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null && (subscriber.modid().isEmpty() || subscriber.modid().equals(id))) {
                    // Registers on the game event bus whatever the annotation's bus and dist say,
                    // whereas Forge puts Bus.MOD subscribers on the mod's own bus and skips
                    // classes meant for another dist.
                    MinecraftForge.EVENT_BUS.register(type);
                }
            }
        }
    }

    /** The classes in the class-path entry (folder or jar) that holds the descriptor. */
    private static List<String> classNames(URL descriptor) throws Exception {
        List<String> files;
        String url = descriptor.toString();
        if (url.startsWith("jar:")) {
            try (JarFile jar = new JarFile(new File(URI.create(url.substring(4, url.indexOf("!/")))))) {
                files = jar.stream().map(ZipEntry::getName).toList();
            }
        } else {
            Path root = Path.of(descriptor.toURI()).getParent().getParent();
            try (Stream<Path> walk = Files.walk(root)) {
                files = walk.map(path -> root.relativize(path).toString().replace(File.separatorChar, '/')).toList();
            }
        }
        return files.stream()
                .filter(file -> file.endsWith(".class"))
                .map(file -> file.substring(0, file.length() - ".class".length()).replace('/', '.'))
                .toList();
    }

    /**
     * Console lines run as the joined player: a slash line as a command, status as a report and
     * other text as chat, whereas a real dedicated server runs each console line as a console
     * command.
     */
    private static void handle(MinecraftServer server, ServerPlayer player, String line) {
        if (line.startsWith("/")) {
            runCommand(player, line.substring(1));
        } else if (line.equals("status")) {
            printStatus(player);
        } else if (!line.isEmpty() && !MinecraftForge.EVENT_BUS.post(new ServerChatEvent(player, Component.literal(line)))) {
            System.out.println("<" + player.getScoreboardName() + "> " + line);
        }
    }

    private static void printStatus(ServerPlayer player) {
        System.out.printf("[status] %s at %.1f, %.1f, %.1f, health %.1f/%.1f%n", player.getScoreboardName(),
                player.getX(), player.getY(), player.getZ(), player.getHealth(), player.getMaxHealth());
        System.out.println("[status] effects: " + player.getActiveEffectsMap().values());
        for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
            ItemStack stack = player.getInventory().getItem(slot);
            if (!stack.isEmpty()) System.out.println("[status] slot " + slot + ": " + stack);
        }
        BlockPos feet = player.blockPosition();
        System.out.println("[status] under the feet: " + player.level().getBlockState(feet.below()));
        for (Entity entity : player.level().getEntitiesOfClass(Entity.class, player.getBoundingBox().inflate(16), e -> true)) {
            System.out.printf("[status] nearby: %s at %.1f, %.1f, %.1f%n", entity.getClass().getSimpleName(),
                    entity.getX(), entity.getY(), entity.getZ());
        }
    }
}
