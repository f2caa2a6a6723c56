// Stand-in for Minecraft's Style (the host is not available here): keeps colour and bold.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class Style {
    public static final Style EMPTY = new Style(null, null);

    private final TextColor color;
    private final Boolean bold;

    private Style(TextColor color, Boolean bold) {
        this.color = color;
        this.bold = bold;
    }

    public TextColor getColor() {
        return color;
    }

    public boolean isBold() {
        return Boolean.TRUE.equals(bold);
    }

    public Style withColor(TextColor color) {
        return new Style(color, bold);
    }

    public Style withColor(ChatFormatting formatting) {
        return withColor(TextColor.fromRgb(formatting.getColor()));
    }

    public Style withBold(Boolean bold) {
        return new Style(color, bold);
    }
}
