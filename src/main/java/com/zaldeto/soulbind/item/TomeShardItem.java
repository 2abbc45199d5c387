/*
 * A tome shard item with a shimmering name, an age lifespan that never runs out, and three tooltip
 * lines. The second tooltip line shows the configured shard count.
 */
package com.zaldeto.soulbind.item;

import com.zaldeto.soulbind.config.SoulbindConfig;
import com.zaldeto.soulbind.util.StormText;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * The Tome Shard — its tooltip shows how many shards are required for a Soulbound Tome.
 */
public class TomeShardItem extends Item {

    public TomeShardItem(Properties properties) {
        super(properties);
    }

    @Override
    public Component getName(ItemStack stack) {
        return StormText.shimmerTranslatable(getDescriptionId(stack), true);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context,
                                List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.translatable("tooltip.soulbind.shard.1").withStyle(ChatFormatting.GRAY));
        // SHARDS_REQUIRED is read each time the tooltip is built, so the shown count always
        // matches the current config value.
        tooltip.add(Component.translatable("tooltip.soulbind.shard.2", SoulbindConfig.SHARDS_REQUIRED.get())
                .withStyle(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.translatable("tooltip.soulbind.shard.3")
                .withStyle(ChatFormatting.DARK_GRAY));
    }

    @Override
    public int getEntityLifespan(ItemStack stack, Level level) {
        // A lifespan of Integer.MAX_VALUE keeps a dropped shard from expiring by age.
        return Integer.MAX_VALUE;
    }
}
