/*
 * Hooks the start of LightningBolt.powerLightningRod so that a server-side bolt that is neither
 * visual-only nor flagged by StormLightning as an effect passes its strike position to
 * StormRodHandler.charge.
 */
package com.zaldeto.soulbind.mixin;

import com.zaldeto.soulbind.event.StormRodHandler;
import com.zaldeto.soulbind.util.StormLightning;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LightningBolt;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Charges a struck lightning rod by injecting at the head of
 * {@link LightningBolt#powerLightningRod()}.
 */
@Mixin(LightningBolt.class)
abstract class LightningBoltMixin {

    /**
     * These shadow members map onto LightningBolt's own private field and method. The
     * AssertionError body is only a placeholder that Mixin replaces.
     */
    @Shadow
    private boolean visualOnly;

    @Shadow
    private BlockPos getStrikePosition() {
        throw new AssertionError();
    }

    @Inject(method = "powerLightningRod", at = @At("HEAD"))
    private void soulbind$chargeRod(CallbackInfo ci) {
        LightningBolt self = (LightningBolt) (Object) this;
        // Visual-only and effect bolts don't charge the rod.
        if (!visualOnly && !StormLightning.isEffect(self) && self.level() instanceof ServerLevel level) {
            StormRodHandler.charge(level, getStrikePosition());
        }
    }
}
