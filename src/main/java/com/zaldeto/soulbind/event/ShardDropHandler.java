/*
 * Adds a tome shard to the drops of a dying non-player mob after a random roll on the server
 * level. The base chance comes from config and is multiplied during a thunderstorm. When that
 * option is on, the kill must come from a player.
 */
package com.zaldeto.soulbind.event;

import com.zaldeto.soulbind.config.SoulbindConfig;
import com.zaldeto.soulbind.item.ModItems;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

/**
 * Определяет, выпал ли при смерти моба осколок тома, и если да —
 * добавляет его в список дропа.
 */
public final class ShardDropHandler {

    private ShardDropHandler() { }

    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        LivingEntity entity = event.getEntity();

        // С игроков осколки не падают.
        if (entity instanceof Player) {
            return;
        }
        // Клиентские копии дропов не интересуют — итог всё равно серверный.
        if (!(entity.level() instanceof ServerLevel level)) {
            return;
        }

        // The damage source's causing entity must be a player, so with this option on,
        // environmental deaths and mob kills never drop a shard.
        if (SoulbindConfig.REQUIRE_PLAYER_KILL.get() && !(event.getSource().getEntity() instanceof Player)) {
            return;
        }

        double chance = SoulbindConfig.SHARD_DROP_CHANCE.get();
        // Example: a chance of 0.05 with a multiplier of 3 gives 0.15 during a storm.
        if (level.isThundering()) {
            chance *= SoulbindConfig.SHARD_THUNDER_MULTIPLIER.get();
        }
        if (chance <= 0.0D) {
            return;
        }
        // nextDouble lies in [0,1), so a chance of 1 or more always drops, and 0.15 drops about
        // 15% of the time.
        if (level.getRandom().nextDouble() >= chance) {
            return;
        }

        // The shard is placed half a block above the mob's feet and added to getDrops, so it goes
        // out together with the other drops.
        ItemEntity drop = new ItemEntity(
                level,
                entity.getX(),
                entity.getY() + 0.5D,
                entity.getZ(),
                new ItemStack(ModItems.TOME_SHARD.get())
        );
        drop.setDefaultPickUpDelay();
        event.getDrops().add(drop);
    }
}
