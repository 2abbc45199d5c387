// Stand-in for the host's Entity: position, motion, tags, persistent data; discard() leaves the level.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;

public class Entity {
    public int tickCount;
    protected UUID uuid = UUID.randomUUID();
    private final Level level;
    private final Set<String> tags = new HashSet<>();
    private final CompoundTag persistentData = new CompoundTag();
    private Vec3 position = Vec3.ZERO;
    private boolean removed;
    private boolean onGround;
    private boolean sprinting;
    private int ticksFrozen;

    public Entity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public double getX() {
        return position.x;
    }

    public double getY() {
        return position.y;
    }

    public double getZ() {
        return position.z;
    }

    public Vec3 position() {
        return position;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(position);
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public void moveTo(double x, double y, double z) {
        setPos(x, y, z);
    }

    public double distanceToSqr(Entity other) {
        return position.distanceToSqr(other.position);
    }

    /** Nothing moves in the stand-in: there is no physics tick. */
    public void setDeltaMovement(double x, double y, double z) {
    }

    public boolean isAlive() {
        return !removed;
    }

    /** Removes the entity from its level and posts EntityLeaveLevelEvent. */
    public void discard() {
        if (removed) return;
        removed = true;
        if (level.getAllEntities().remove(this)) {
            NeoForge.EVENT_BUS.post(new EntityLeaveLevelEvent(this, level));
        }
    }

    public Set<String> getTags() {
        return tags;
    }

    /**
     * No limit here; the real entity refuses new tags past 1024.
     */
    public boolean addTag(String tag) {
        return tags.add(tag);
    }

    public boolean onGround() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public void setTicksFrozen(int ticksFrozen) {
        this.ticksFrozen = ticksFrozen;
    }

    public boolean isFullyFrozen() {
        return ticksFrozen >= 140;
    }

    public boolean isSpectator() {
        return false;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public RegistryAccess registryAccess() {
        // Always empty here; the real entity returns its level's registries.
        return RegistryAccess.EMPTY;
    }
}
