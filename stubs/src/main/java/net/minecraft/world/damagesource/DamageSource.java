// Stand-in for the host's DamageSource: only who is responsible.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Entity causingEntity;

    public DamageSource(@Nullable Entity causingEntity) {
        this.causingEntity = causingEntity;
    }

    /** The responsible entity: the player who shot an arrow, not the arrow. */
    @Nullable
    public Entity getEntity() {
        return causingEntity;
    }
}
