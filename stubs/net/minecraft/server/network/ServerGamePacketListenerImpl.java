// Stand-in for Minecraft's ServerGamePacketListenerImpl (the host is not available here): a player's connection; what it sends is printed.
package net.minecraft.server.network;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

/**
 * send prints only action-bar text and drops other packets, unlike Minecraft, which sends each
 * packet over the connection.
 */
public class ServerGamePacketListenerImpl {
    private final MinecraftServer server;
    private final ServerPlayer player;

    public ServerGamePacketListenerImpl(MinecraftServer server, ServerPlayer player) {
        this.server = server;
        this.player = player;
    }

    public void send(Packet<?> packet) {
        if (packet instanceof ClientboundSetActionBarTextPacket actionBar) {
            System.out.println("[actionbar] " + actionBar.text().getString());
        }
    }

    public void disconnect(Component reason) {
        System.out.println("[kick] " + reason.getString());
        server.getPlayers().remove(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
    }
}
