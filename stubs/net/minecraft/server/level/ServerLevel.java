// Stand-in for Minecraft's ServerLevel (the host is not available here): the level of a server, with its day time; particles are printed.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private volatile long dayTime;

    public ServerLevel(MinecraftServer server) {
        this.server = server;
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    public long getDayTime() {
        return dayTime;
    }

    public void setDayTime(long time) {
        dayTime = time;
    }

    public void tickTime() {
        gameTime++;
        dayTime++;
    }

    /** Tells the clients that watch the block; there are none here. */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public <T extends SimpleParticleType> int sendParticles(T type, double x, double y, double z, int count,
                                                            double xDist, double yDist, double zDist, double speed) {
        System.out.println("[particles] " + type.id() + " x" + count + " at " + x + ", " + y + ", " + z);
        // Returns count; Minecraft returns how many players the particles were sent to.
        return count;
    }
}
