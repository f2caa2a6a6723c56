// Stand-in for Minecraft's Player (the host is not available here): inventory, abilities and the chat messages received, each printed.
package net.minecraft.world.entity.player;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * displayClientMessage ignores its action-bar flag, treating each message as chat; Minecraft shows
 * flagged messages on the action bar.
 */
public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    private final List<Component> messages = new CopyOnWriteArrayList<>();

    protected Player(Level level) {
        super(level);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public List<Component> getMessages() {
        return messages;
    }

    public void sendSystemMessage(Component message) {
        messages.add(message);
        System.out.println("[chat] " + message.getString());
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        sendSystemMessage(message);
    }
}
