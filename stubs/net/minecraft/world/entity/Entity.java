// Stand-in for Minecraft's Entity (the host is not available here): position, motion, look, a 0.6 x 1.8 box and a UUID in a level; no physics.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * getBoundingBox gives the same 0.6 by 1.8 box for every entity kind, where Minecraft sizes each
 * box from its entity type's dimensions.
 */
public abstract class Entity {
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private volatile double x;
    private volatile double y;
    private volatile double z;
    private volatile Vec3 deltaMovement = new Vec3(0, 0, 0);
    private float yRot;
    private float xRot;
    private boolean sprinting;
    private boolean swimming;
    public double fallDistance;
    public boolean hurtMarked;

    protected Entity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public Level getCommandSenderWorld() {
        return level;
    }

    public MinecraftServer getServer() {
        return level.getServer();
    }

    public DamageSources damageSources() {
        return level.damageSources();
    }

    public UUID getUUID() {
        return uuid;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void teleportTo(double x, double y, double z) {
        // teleportTo here only sets the coordinates; Minecraft's also loads the target chunk and
        // moves any passengers.
        setPos(x, y, z);
    }

    public AABB getBoundingBox() {
        return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 motion) {
        deltaMovement = motion;
    }

    public void setDeltaMovement(double x, double y, double z) {
        setDeltaMovement(new Vec3(x, y, z));
    }

    public void push(double x, double y, double z) {
        Vec3 motion = deltaMovement;
        setDeltaMovement(motion.x + x, motion.y + y, motion.z + z);
    }

    public void resetFallDistance() {
        fallDistance = 0;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public void setSwimming(boolean swimming) {
        this.swimming = swimming;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    public Vec3 getLookAngle() {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }
}
