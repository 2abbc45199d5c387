// Stand-in for the host's LightningBolt: holds the members LightningBoltMixin targets; it does not tick.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    private boolean visualOnly;

    public LightningBolt(Level level) {
        super(level);
    }

    public void setVisualOnly(boolean visualOnly) {
        this.visualOnly = visualOnly;
    }

    private BlockPos getStrikePosition() {
        return BlockPos.containing(position()).below();
    }

    private void powerLightningRod() {
    }
}
