package com.zaldeto.soulbind.item;

import com.zaldeto.soulbind.config.SoulbindConfig;
import com.zaldeto.soulbind.util.StormHearts;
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
 * The Storm Potion — a right-click item that adds the configured number of storm hearts to the
 * player, up to the configured maximum. A player already at the maximum keeps the potion.
 */
public class StormPotionItem extends Item {

    public StormPotionItem(Properties properties) {
        super(properties);
    }

    @Override
    public Component getName(ItemStack stack) {
        return StormText.shimmerTranslatable(getDescriptionId(stack), true);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // On the client this only reports success so the hand swings. Hearts are stored only on
        // the server.
        if (!(level instanceof ServerLevel serverLevel)) {
            return InteractionResultHolder.sidedSuccess(stack, true);
        }

        int stored = StormHearts.stored(player);
        // At the maximum the potion is not drunk, so it is not wasted.
        if (stored >= StormHearts.max()) {
            player.displayClientMessage(Component.translatable("message.soulbind.potion_max",
                    StormHearts.max()).withStyle(ChatFormatting.YELLOW), true);
            return InteractionResultHolder.fail(stack);
        }

        // StormHearts.set clamps to the maximum, so a potion that would overshoot fills up to it.
        StormHearts.set(player, stored + SoulbindConfig.HEARTS_PER_POTION.get());

        serverLevel.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.GENERIC_DRINK, SoundSource.PLAYERS, 1.0f, 1.0f);
        serverLevel.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.BEACON_ACTIVATE, SoundSource.PLAYERS, 0.5f, 1.4f);
        serverLevel.sendParticles(ParticleTypes.ELECTRIC_SPARK, player.getX(), player.getY() + 1.0d,
                player.getZ(), 30, 0.4d, 0.6d, 0.4d, 0.2d);
        serverLevel.sendParticles(ParticleTypes.END_ROD, player.getX(), player.getY() + 1.0d,
                player.getZ(), 10, 0.3d, 0.5d, 0.3d, 0.05d);

        // The count is read back after set, so it shows the clamped value.
        player.displayClientMessage(Component.translatable("message.soulbind.potion_drink",
                StormHearts.stored(player)).withStyle(ChatFormatting.AQUA), true);
        // Consuming through the player leaves the stack alone for players with infinite materials.
        stack.consume(1, player);
        return InteractionResultHolder.sidedSuccess(stack, false);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context,
                                List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.translatable("tooltip.soulbind.potion.1",
                SoulbindConfig.HEARTS_PER_POTION.get(), SoulbindConfig.MAX_STORM_HEARTS.get())
                .withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("tooltip.soulbind.potion.2")
                .withStyle(ChatFormatting.DARK_GRAY));
    }

    @Override
    public int getEntityLifespan(ItemStack stack, Level level) {
        // A dropped potion never despawns.
        return Integer.MAX_VALUE;
    }
}
