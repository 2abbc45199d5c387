/*
 * Hooks the start of LightningRodBlock.onRemove so that, on a server level, a lightning rod state
 * replaced by something other than a lightning rod has its stored charge cleared through
 * StormRodHandler.clearCharge.
 */
package com.zaldeto.soulbind.mixin;

import com.zaldeto.soulbind.event.StormRodHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LightningRodBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Clears a lightning rod's charge when the rod is removed or replaced by a block that isn't a
 * lightning rod.
 */
@Mixin(LightningRodBlock.class)
abstract class LightningRodBlockMixin {

    @Inject(method = "onRemove", at = @At("HEAD"))
    private void soulbind$clearCharge(BlockState state, Level level, BlockPos pos,
                                      BlockState newState, boolean movedByPiston, CallbackInfo ci) {
        // The newState check keeps the charge when the change still leaves a lightning rod there,
        // such as toggling a rod property, which also runs onRemove.
        if (level instanceof ServerLevel serverLevel
                && state.is(Blocks.LIGHTNING_ROD)
                && !newState.is(Blocks.LIGHTNING_ROD)) {
            StormRodHandler.clearCharge(serverLevel, pos);
        }
    }
}
