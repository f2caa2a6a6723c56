// Stand-in for Minecraft's ChatFormatting (the host is not available here): the chat colours the mod uses, with their RGB value.
package net.minecraft;

public enum ChatFormatting {
    RED(0xFF5555);

    private final int color;

    ChatFormatting(int color) {
        this.color = color;
    }

    public Integer getColor() {
        return color;
    }
}
