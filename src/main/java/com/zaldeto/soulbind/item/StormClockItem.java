/*
 * Calls a thunderstorm in the server level the player is in, lasting a random whole number of
 * minutes from the configured range. use does nothing on the client except report success, and it
 * refuses dimensions without sky light. It then writes the weather parameters, plays sounds, sends
 * particles, reports the chosen minutes and applies the configured cooldown. The tooltip reads the
 * minimum and maximum minutes from config each time it is built.
 */
package com.zaldeto.soulbind.item;

import com.zaldeto.soulbind.config.SoulbindConfig;
import com.zaldeto.soulbind.util.StormText;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * The Storm Clock — a right-click item that "calls a storm": sets the weather to thunder for a
 * random number of minutes within a configured range, using
 * {@link ServerLevel#setWeatherParameters} directly.
 */
public class StormClockItem extends Item {

    /**
     * 20 ticks per second times 60 seconds gives 1200.
     */
    private static final int TICKS_PER_MINUTE = 20 * 60;

    public StormClockItem(Properties properties) {
        super(properties);
    }

    @Override
    public Component getName(ItemStack stack) {
        return StormText.shimmerTranslatable(getDescriptionId(stack), true);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (!(level instanceof ServerLevel serverLevel)) {
            // The client returns success so the arm swings. The server path below decides the real
            // outcome.
            return InteractionResultHolder.sidedSuccess(stack, true);
        }
        if (!serverLevel.dimensionType().hasSkyLight()) {
            player.displayClientMessage(Component.translatable("message.soulbind.clock_no_sky")
                    .withStyle(ChatFormatting.RED), true);
            return InteractionResultHolder.fail(stack);
        }

        int min = SoulbindConfig.CLOCK_MIN_MINUTES.get();
        // Raising max to at least min keeps the bound given to nextInt at 1 or more. With min 3
        // and max 8, nextInt(6) yields 0 to 5, so minutes runs from 3 to 8 inclusive. With min 5
        // and max 3, max becomes 5 and minutes is always 5.
        int max = Math.max(min, SoulbindConfig.CLOCK_MAX_MINUTES.get());
        int minutes = min + serverLevel.getRandom().nextInt(max - min + 1);
        // For example, 5 minutes gives 6000 ticks.
        int thunderDuration = minutes * TICKS_PER_MINUTE;

        // A clear time of 0 with rain and thunder both on makes the storm last thunderDuration
        // ticks.
        serverLevel.setWeatherParameters(0, thunderDuration, true, true);
        serverLevel.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.LIGHTNING_BOLT_THUNDER, SoundSource.PLAYERS, 0.9f, 0.9f);
        serverLevel.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.BEACON_ACTIVATE, SoundSource.PLAYERS, 0.5f, 0.6f);
        serverLevel.sendParticles(ParticleTypes.ELECTRIC_SPARK, player.getX(), player.getY() + 1.2d,
                player.getZ(), 50, 0.5d, 0.6d, 0.5d, 0.3d);

        player.displayClientMessage(Component.translatable("message.soulbind.clock_storm", minutes)
                .withStyle(ChatFormatting.AQUA), true);
        int cooldownTicks = SoulbindConfig.CLOCK_COOLDOWN_TICKS.get();
        // A configured value of zero or less leaves the clock with no cooldown.
        if (cooldownTicks > 0) {
            player.getCooldowns().addCooldown(this, cooldownTicks);
        }
        // The stack is never shrunk, so the clock can be used again once any cooldown ends.
        return InteractionResultHolder.sidedSuccess(stack, false);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context,
                                List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.translatable("tooltip.soulbind.clock.1",
                SoulbindConfig.CLOCK_MIN_MINUTES.get(), SoulbindConfig.CLOCK_MAX_MINUTES.get())
                .withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("tooltip.soulbind.clock.2")
                .withStyle(ChatFormatting.DARK_GRAY));
    }

    @Override
    public int getEntityLifespan(ItemStack stack, Level level) {
        return Integer.MAX_VALUE; // never expires in the world
    }
}
