// Stand-in for the host's EntityType: the entity kinds the mod creates.
package net.minecraft.world.entity;

import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {
    public static final EntityType<LightningBolt> LIGHTNING_BOLT = new EntityType<>(LightningBolt::new);

    private final Function<Level, T> factory;

    private EntityType(Function<Level, T> factory) {
        this.factory = factory;
    }

    @Nullable
    public T create(Level level) {
        // Never null here, unlike the real create.
        return factory.apply(level);
    }
}
