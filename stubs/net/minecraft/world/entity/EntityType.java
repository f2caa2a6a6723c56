// Stand-in for Minecraft's EntityType (the host is not available here): the entity kinds the mod makes, each with its constructor.
package net.minecraft.world.entity;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

/**
 * spawn ignores its reason and both flags, which Minecraft uses to adjust the spawn height, and
 * never fails or returns null.
 */
public class EntityType<T extends Entity> {
    public static final EntityType<Creeper> CREEPER = new EntityType<>(Creeper::new);
    public static final EntityType<LightningBolt> LIGHTNING_BOLT = new EntityType<>(LightningBolt::new);
    public static final EntityType<Skeleton> SKELETON = new EntityType<>(Skeleton::new);
    public static final EntityType<Spider> SPIDER = new EntityType<>(Spider::new);
    public static final EntityType<Zombie> ZOMBIE = new EntityType<>(Zombie::new);

    private final EntityFactory<T> factory;

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    private EntityType(EntityFactory<T> factory) {
        this.factory = factory;
    }

    public T spawn(ServerLevel level, Consumer<T> setup, BlockPos pos, EntitySpawnReason reason,
                   boolean alignPosition, boolean invertY) {
        T entity = factory.create(this, level);
        entity.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        if (setup != null) setup.accept(entity);
        level.addFreshEntity(entity);
        return entity;
    }
}
