/*
 * Binds one item from the player's other hand to that player by attaching a SoulboundData
 * component that holds the player's UUID and profile name. use turns away an empty hand, a tome, a
 * shard or an item that already has the component, and shows an action-bar message on the server
 * for each. Only the server side changes anything. On success a single bound copy replaces the
 * held stack, any surplus goes through giveBack, and one tome is used up when
 * SoulbindConfig.CONSUME_TOME is on.
 */
package com.zaldeto.soulbind.item;

import com.zaldeto.soulbind.component.ModDataComponents;
import com.zaldeto.soulbind.component.SoulboundData;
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
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * The Soulbound Tome — a right-click item. Using it binds one item from the other hand to the
 * player by stamping the owner into the data component, and consumes one tome when configured to.
 * Already bound items cannot be re-bound.
 */
public class SoulboundTomeItem extends Item {

    public SoulboundTomeItem(Properties properties) {
        super(properties);
    }

    @Override
    public Component getName(ItemStack stack) {
        return StormText.shimmerTranslatable(getDescriptionId(stack), true);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack tome = player.getItemInHand(hand);
        // The other hand is worked out from whichever hand holds the tome, so the tome works from
        // either hand.
        InteractionHand otherHand = hand == InteractionHand.MAIN_HAND
                ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        ItemStack target = player.getItemInHand(otherHand);

        // Needs something in the other hand to bind, and that thing can't be a tome or a tome shard.
        if (target.isEmpty() || target.getItem() instanceof SoulboundTomeItem
                || target.getItem() instanceof TomeShardItem) {
            // Both sides return fail, but only the server sends the message, so the player sees it
            // once.
            if (!level.isClientSide()) {
                player.displayClientMessage(Component.translatable("message.soulbind.no_target")
                        .withStyle(ChatFormatting.RED), true);
            }
            return InteractionResultHolder.fail(tome);
        }

        // Already bound -- show who owns it instead of consuming more tomes.
        SoulboundData existing = target.get(ModDataComponents.SOULBOUND.get());
        if (existing != null) {
            if (!level.isClientSide()) {
                player.displayClientMessage(Component.translatable("message.soulbind.already_bound",
                        existing.ownerName()).withStyle(ChatFormatting.YELLOW), true);
            }
            return InteractionResultHolder.fail(tome);
        }

        // The client skips this block and returns sidedSuccess with true below, which only
        // animates the hand. Every change to stacks and the world happens here on the server.
        if (!level.isClientSide()) {
            // Bind a single copy; the rest of the stack goes back to the player.
            ItemStack bound = target.copy();
            bound.setCount(1);
            bound.set(ModDataComponents.SOULBOUND.get(),
                    new SoulboundData(player.getUUID(), player.getGameProfile().getName()));

            ItemStack leftover = target.copy();
            leftover.shrink(1);
            player.setItemInHand(otherHand, bound);
            // For a single held item, leftover shrinks to 0 and is empty, so nothing is handed
            // back.
            if (!leftover.isEmpty()) {
                giveBack(level, player, leftover);
            }

            // With the option off, the tome stack is left as it is and the tome can be used again.
            if (SoulbindConfig.CONSUME_TOME.get()) {
                tome.consume(1, player);
            }

            level.playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.ENCHANTMENT_TABLE_USE, SoundSource.PLAYERS, 1.0f, 1.0f);
            level.playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.BEACON_ACTIVATE, SoundSource.PLAYERS, 0.4f, 1.6f);
            // The level is already known to be the server side here. The pattern match only
            // supplies the ServerLevel that sendParticles needs.
            if (level instanceof ServerLevel sl) {
                sl.sendParticles(ParticleTypes.ENCHANT, player.getX(), player.getY() + 1.2d,
                        player.getZ(), 40, 0.5d, 0.5d, 0.5d, 0.4d);
                sl.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, player.getX(), player.getY() + 1.0d,
                        player.getZ(), 12, 0.3d, 0.4d, 0.3d, 0.02d);
            }

            player.displayClientMessage(Component.translatable("message.soulbind.bound",
                    bound.getHoverName()).withStyle(ChatFormatting.LIGHT_PURPLE), true);
            // A 10-tick cooldown is half a second at 20 ticks per second.
            player.getCooldowns().addCooldown(this, 10);
        }
        return InteractionResultHolder.sidedSuccess(tome, level.isClientSide());
    }

    /**
     * Inventory.add returns true only when the whole stack fits. Whatever count is still left in
     * stack is spawned half a block above the player's feet with the default pickup delay, so
     * nothing is lost.
     */
    private static void giveBack(Level level, Player player, ItemStack stack) {
        if (player.getInventory().add(stack)) {
            return;
        }
        ItemEntity drop = new ItemEntity(level, player.getX(), player.getY() + 0.5d, player.getZ(), stack);
        drop.setDefaultPickUpDelay();
        level.addFreshEntity(drop);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context,
                                List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.translatable("tooltip.soulbind.tome.1").withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("tooltip.soulbind.tome.2").withStyle(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.translatable("tooltip.soulbind.tome.3").withStyle(ChatFormatting.DARK_GRAY));
    }

    @Override
    public int getEntityLifespan(ItemStack stack, Level level) {
        // A lifespan of Integer.MAX_VALUE keeps a dropped tome from expiring by age.
        return Integer.MAX_VALUE;
    }
}
