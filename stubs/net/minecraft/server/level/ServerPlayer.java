// Stand-in for Minecraft's ServerPlayer (the host is not available here): a logged-in player with a name and a connection.
package net.minecraft.server.level;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

/**
 * playNotifySound here only prints the sound id, where Minecraft sends a sound packet to that
 * player's client.
 */
public class ServerPlayer extends Player {
    private final String name;
    public ServerGamePacketListenerImpl connection;

    public ServerPlayer(MinecraftServer server, String name) {
        super(server.overworld());
        this.name = name;
        this.connection = new ServerGamePacketListenerImpl(server, this);
    }

    public String getScoreboardName() {
        return name;
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, name, getServer().getProfilePermissions(name), false);
    }

    public void playNotifySound(SoundEvent sound, SoundSource source, float volume, float pitch) {
        System.out.println("[sound] " + sound.location() + " to " + name);
    }
}
