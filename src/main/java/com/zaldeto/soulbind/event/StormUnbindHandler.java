package com.zaldeto.soulbind.event;

import com.zaldeto.soulbind.component.ModDataComponents;
import com.zaldeto.soulbind.component.SoulboundData;
import com.zaldeto.soulbind.config.SoulbindConfig;
import com.zaldeto.soulbind.item.ModItems;
import com.zaldeto.soulbind.util.StormLightning;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.item.ItemTossEvent;

/**
 * Tossing your own soulbound item during a thunderstorm unbinds it, with a
 * lightning effect and a refund of tome shards.
 */
public final class StormUnbindHandler {

    private StormUnbindHandler() {}

    @SubscribeEvent
    public static void onItemToss(ItemTossEvent event) {
        if (!SoulbindConfig.ALLOW_UNBIND.get()) return;

        ItemEntity tossed = event.getEntity();
        // Unbinding works only server-side and only while the level is thundering.
        if (!(tossed.level() instanceof ServerLevel level) || !level.isThundering()) return;

        ItemStack bound = tossed.getItem();
        SoulboundData data = bound.get(ModDataComponents.SOULBOUND.get());
        if (data == null) return;

        Player player = event.getPlayer();
        if (player == null || !data.isOwner(player.getUUID())) return;   // only the owner can unbind
        // Items dropped while dying don't unbind.
        if (player.isDeadOrDying()) return;
        // Optionally require open sky above the tossed item.
        if (SoulbindConfig.REQUIRE_SKY_ACCESS.get() && !level.canSeeSky(tossed.blockPosition())) return;

        // Strip the component: same item, same enchants/damage, no longer soulbound.
        ItemStack released = bound.copy();
        released.remove(ModDataComponents.SOULBOUND.get());
        tossed.setItem(released);

        dropRefund(level, tossed);

        // Lightning, sparks and sound mark the unbinding.
        StormLightning.spawn(level, tossed.position());
        level.sendParticles(ParticleTypes.ELECTRIC_SPARK,
                tossed.getX(), tossed.getY() + 0.3, tossed.getZ(), 40, 0.4, 0.4, 0.4, 0.2);
        level.playSound(null, tossed.blockPosition(), SoundEvents.LIGHTNING_BOLT_IMPACT,
                SoundSource.PLAYERS, 0.7f, 1.4f);

        player.displayClientMessage(Component.translatable("message.soulbind.unbound",
                released.getHoverName()).withStyle(ChatFormatting.AQUA), true);
    }

    /**
     * Drops the configured tome shard refund where the freed item is, split into
     * stacks of at most the shard's max stack size.
     */
    private static void dropRefund(ServerLevel level, ItemEntity released) {
        int remaining = SoulbindConfig.UNBIND_REFUND_SHARDS.get();
        if (remaining <= 0) return;
        // The value is clamped to at least 1, so the loop always shrinks remaining and ends.
        int stackMax = Math.max(1, new ItemStack(ModItems.TOME_SHARD.get()).getMaxStackSize());
        while (remaining > 0) {
            // For example, 100 shards with a stack size of 64 drop as 64 and then 36.
            int count = Math.min(remaining, stackMax);
            remaining -= count;
            ItemEntity shards = new ItemEntity(level,
                    released.getX(), released.getY() + 0.4, released.getZ(),
                    new ItemStack(ModItems.TOME_SHARD.get(), count));
            // Each stack gets a random horizontal nudge of up to ±0.09 and a fixed upward push of
            // 0.22.
            shards.setDeltaMovement((level.getRandom().nextDouble() - 0.5) * 0.18, 0.22,
                    (level.getRandom().nextDouble() - 0.5) * 0.18);
            shards.setDefaultPickUpDelay();
            level.addFreshEntity(shards);
        }
    }
}
