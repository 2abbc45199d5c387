/*
 * Adds soulbound lines to an item's tooltip when the stack carries the SOULBOUND component. It can
 * turn the name into shimmer text, then inserts lines directly below the name so existing lines
 * move down. Boot-related and unbind lines appear only when the config enables them.
 */
package com.zaldeto.soulbind.event;

import com.zaldeto.soulbind.component.ModDataComponents;
import com.zaldeto.soulbind.component.SoulboundData;
import com.zaldeto.soulbind.config.SoulbindConfig;
import com.zaldeto.soulbind.util.StormText;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

/**
 * Tooltip lines for soulbound items, driven by the config.
 */
public final class TooltipHandler {

    private TooltipHandler() {}

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        SoulboundData data = event.getItemStack().get(ModDataComponents.SOULBOUND.get());
        if (data == null) return;

        List<Component> tips = event.getToolTip();
        // Shimmer the item name.
        if (!tips.isEmpty() && SoulbindConfig.SHIMMER_BOUND_NAMES.get()) {
            // Replaces the name line with shimmer text built from its plain string, so the name's
            // original styling is not kept.
            tips.set(0, StormText.shimmer(tips.get(0).getString(), true));
        }

        // Index 1 puts the new lines below the name, and each insertion moves the counter on so
        // the lines keep their order.
        int line = tips.isEmpty() ? 0 : 1;           // right under the name
        tips.add(line++, StormText.shimmerTranslatable("tooltip.soulbind.storm_bound", true));
        tips.add(line++, Component.translatable("tooltip.soulbind.bound_to",
                Component.literal(data.ownerName()).withStyle(ChatFormatting.WHITE))
                .withStyle(ChatFormatting.GRAY));
        tips.add(line++, Component.translatable("tooltip.soulbind.bound_hint")
                .withStyle(ChatFormatting.DARK_GRAY));

        // Boots advertise what they do during a storm.
        if (isBoots(event.getItemStack())) {
            // Example: a speed value of 0.25 shows as 25. Values that round below 1% give 0, and
            // the line is hidden.
            int speedPercent = (int) Math.round(SoulbindConfig.BOOTS_STORM_SPEED.get() * 100);
            if (speedPercent > 0) {
                tips.add(line++, Component.translatable("tooltip.soulbind.boots_speed", speedPercent)
                        .withStyle(ChatFormatting.AQUA));
            }
            if (SoulbindConfig.BOOTS_SPRINT_SPARKS.get()) {
                tips.add(line++, Component.translatable("tooltip.soulbind.boots_sparks")
                        .withStyle(ChatFormatting.DARK_AQUA));
            }
        }

        // Only advertised while the rule is actually on.
        if (SoulbindConfig.ALLOW_UNBIND.get()) {
            // Inserted at the current index without moving it on, since this is the last line
            // added.
            tips.add(line, Component.translatable("tooltip.soulbind.unbind_hint")
                    .withStyle(ChatFormatting.DARK_GRAY));
        }
    }

    /**
     * Only ArmorItem instances whose equipment slot is the feet slot count as boots.
     */
    private static boolean isBoots(ItemStack stack) {
        return stack.getItem() instanceof ArmorItem armor
                && armor.getEquipmentSlot() == EquipmentSlot.FEET;
    }
}
