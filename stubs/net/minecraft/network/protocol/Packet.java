// Stand-in for Minecraft's Packet (the host is not available here): a message sent to a client.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
