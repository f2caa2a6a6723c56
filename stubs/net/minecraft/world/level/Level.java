// Stand-in for Minecraft's Level (the host is not available here): a flat world (stone from y -64 to 63, air above, loaded up to 319) with the blocks set kept over it, the entities in it and its game time.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

/**
 * Block changes ignore their flags and trigger no neighbour, light or client updates, which
 * Minecraft's setBlock flags control.
 */
public abstract class Level {
    public final RandomSource random = RandomSource.create();
    private final Map<BlockPos, BlockState> blocks = new ConcurrentHashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new ConcurrentHashMap<>();
    private final CopyOnWriteArrayList<Entity> entities = new CopyOnWriteArrayList<>();
    private final DamageSources damageSources = new DamageSources();
    protected volatile long gameTime;

    public enum ExplosionInteraction { BLOCK }

    public boolean isClientSide() {
        return false;
    }

    public abstract MinecraftServer getServer();

    public DamageSources damageSources() {
        return damageSources;
    }

    public long getGameTime() {
        return gameTime;
    }

    /**
     * Checks only the build height; Minecraft's isLoaded also needs that position's chunk loaded.
     */
    public boolean isLoaded(BlockPos pos) {
        return pos.getY() >= -64 && pos.getY() < 320;
    }

    public BlockState getBlockState(BlockPos pos) {
        BlockState state = blocks.get(pos);
        if (state != null) return state;
        return (isLoaded(pos) && pos.getY() < 64 ? Blocks.STONE : Blocks.AIR).defaultBlockState();
    }

    public boolean isEmptyBlock(BlockPos pos) {
        return getBlockState(pos).isAir();
    }

    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (!isLoaded(pos)) return false;
        blocks.put(pos, state);
        if (state.is(Blocks.OAK_SIGN)) blockEntities.put(pos, new SignBlockEntity(pos, state));
        else blockEntities.remove(pos);
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return setBlock(pos, state, 3);
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
        return destroyBlock(pos, dropBlock, null);
    }

    public boolean destroyBlock(BlockPos pos, boolean dropBlock, Entity breaker) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        if (dropBlock) {
            // Drops the block's own item regardless of loot tables, so stone gives stone here, not
            // cobblestone as in Minecraft.
            addFreshEntity(new ItemEntity(this, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
                    new ItemStack(state.getBlock().asItem())));
        }
        return removeBlock(pos, false);
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
        int y = 319;
        while (y >= -64 && isEmptyBlock(new BlockPos(pos.getX(), y, pos.getZ()))) y--;
        return new BlockPos(pos.getX(), y + 1, pos.getZ());
    }

    /**
     * Clears a whole sphere regardless of blast resistance, with no drops or entity damage, where
     * Minecraft casts rays weakened by each block.
     */
    public void explode(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        BlockPos centre = BlockPos.containing(x, y, z);
        int r = (int) radius;
        for (int dx = -r; dx <= r; dx++) {
            for (int dy = -r; dy <= r; dy++) {
                for (int dz = -r; dz <= r; dz++) {
                    if (dx * dx + dy * dy + dz * dz <= radius * radius) removeBlock(centre.offset(dx, dy, dz), false);
                }
            }
        }
    }

    public boolean addFreshEntity(Entity entity) {
        return entities.addIfAbsent(entity);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && entity.getBoundingBox().intersects(box) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        System.out.println("[sound] " + sound.location() + " at " + pos.getX() + ", " + pos.getY() + ", " + pos.getZ());
    }
}
