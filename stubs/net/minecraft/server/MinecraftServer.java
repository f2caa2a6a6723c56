// Stand-in for Minecraft's MinecraftServer (the host is not available here): one level, the players and operators, the commands and a task queue run on each tick.
package net.minecraft.server;

import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this);
    private final Commands commands = new Commands();
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final List<ServerPlayer> players = new CopyOnWriteArrayList<>();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final Set<String> operators = ConcurrentHashMap.newKeySet();

    public ServerLevel overworld() {
        return overworld;
    }

    public Commands getCommands() {
        return commands;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public List<ServerPlayer> getPlayers() {
        return players;
    }

    /** Makes the named player an operator, as ops.json does. */
    public void op(String name) {
        operators.add(name);
    }

    /** 4 for an operator, 0 for everyone else. */
    public int getProfilePermissions(String name) {
        return operators.contains(name) ? 4 : 0;
    }

    /**
     * Always queues, even on the server thread, where the real server runs the task at once.
     */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
        for (ServerPlayer player : players) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
        // Day time always advances here; the real level stops it when the doDaylightCycle game
        // rule is off.
        overworld.tickTime();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }
}
