// Stand-in for Minecraft's ClientboundSetActionBarTextPacket (the host is not available here): the action bar text for a client.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;

public record ClientboundSetActionBarTextPacket(Component text) implements Packet<ClientboundSetActionBarTextPacket> {
}
