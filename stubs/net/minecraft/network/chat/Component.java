// Stand-in for Minecraft's Component (the host is not available here): a chat text with its style.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }

    String getString();

    Style getStyle();
}
