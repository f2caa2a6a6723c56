// Stand-in for Minecraft's CommandSourceStack (the host is not available here): who runs a command, its permission level and whether its output is shown.
package net.minecraft.commands;

import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;
    private final String textName;
    private final int permission;
    private final boolean silent;

    public CommandSourceStack(ServerPlayer player, String textName, int permission, boolean silent) {
        this.player = player;
        this.textName = textName;
        this.permission = permission;
        this.silent = silent;
    }

    public String getTextName() {
        return textName;
    }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    public boolean hasPermission(int level) {
        return permission >= level;
    }

    public CommandSourceStack withSuppressedOutput() {
        return new CommandSourceStack(player, textName, permission, true);
    }

    public CommandSourceStack withPermission(int level) {
        return new CommandSourceStack(player, textName, level, silent);
    }

    /**
     * allowLogging is ignored here; the real class also tells operators about the message when it
     * is true.
     */
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
        show(message.get());
    }

    /**
     * The real class also colours the failure red.
     */
    public void sendFailure(Component message) {
        show(message);
    }

    private void show(Component message) {
        if (silent) return;
        if (player != null) player.sendSystemMessage(message);
        else System.out.println(message.getString());
    }
}
