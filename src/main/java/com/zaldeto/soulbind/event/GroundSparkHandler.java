/*
 * Makes dropped items from this mod sparkle on the server by keeping a per-dimension set of their
 * item entities. Join events add an entity when its stack's registry namespace equals the mod id.
 * Leave events remove any item entity and drop a dimension's set once it is empty. On each server
 * tick that falls on the configured interval, every live tracked entity with a non-empty stack
 * gets one electric spark, plus an end-rod particle one time in four.
 */
package com.zaldeto.soulbind.event;

import com.zaldeto.soulbind.SoulbindMod;
import com.zaldeto.soulbind.config.SoulbindConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Постоянное мерцание предметов мода, лежащих на земле.
 * <p>
 * Держим список своих лежащих на земле сущностей и раз в несколько тиков
 * выпускаем над каждой по искре — получается спокойное мерцание. Список
 * ведём через события входа/выхода — без обхода всех сущностей уровня.
 */
public final class GroundSparkHandler {

    private GroundSparkHandler() { }

    /** Лежащие на земле предметы мода, сгруппированные по измерению. */
    private static final Map<ResourceKey<Level>, Set<ItemEntity>> TRACKED = new HashMap<>();

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().isClientSide()) {
            return;
        }
        if (event.getEntity() instanceof ItemEntity item && isModItem(item.getItem())) {
            TRACKED.computeIfAbsent(event.getLevel().dimension(), k -> new LinkedHashSet<>()).add(item);
        }
    }

    @SubscribeEvent
    public static void onEntityLeave(EntityLeaveLevelEvent event) {
        if (event.getLevel().isClientSide()) {
            return;
        }
        // Any item entity is removed here, not only mod items; removing one that was never tracked
        // changes nothing.
        if (event.getEntity() instanceof ItemEntity item) {
            Set<ItemEntity> set = TRACKED.get(event.getLevel().dimension());
            if (set != null) {
                set.remove(item);
                // Empty sets are dropped so that the TRACKED.isEmpty() check in the tick handler
                // can skip all work.
                if (set.isEmpty()) {
                    TRACKED.remove(event.getLevel().dimension());
                }
            }
        }
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        if (TRACKED.isEmpty() || !SoulbindConfig.GROUND_SPARKS.get()) {
            return;
        }
        MinecraftServer server = event.getServer();
        // Math.max guards the modulo: a configured 0 or a negative value becomes 1, meaning every
        // tick. With 10, sparks appear on ticks 0, 10, 20 and so on.
        int interval = Math.max(1, SoulbindConfig.GROUND_SPARK_INTERVAL.get());
        if (server.getTickCount() % interval != 0) {
            return;
        }
        for (ServerLevel level : server.getAllLevels()) {
            Set<ItemEntity> set = TRACKED.get(level.dimension());
            if (set == null || set.isEmpty()) {
                continue;
            }
            // Копируем — sendParticles не трогает сам список, но безопаснее
            // не итерировать живую коллекцию.
            for (ItemEntity item : new ArrayList<>(set)) {
                // Skips entities that died or emptied but are still in the set at this point.
                if (!item.isAlive() || item.getItem().isEmpty()) {
                    continue;
                }
                sparkle(level, item);
            }
        }
    }

    /** Лёгкий блик над предметом: основная искра + иногда частица END_ROD. */
    private static void sparkle(ServerLevel level, ItemEntity item) {
        double x = item.getX();
        // The spawn point sits 0.22 blocks above the entity's position, so the spark shows over
        // the item.
        double y = item.getY() + 0.22;
        double z = item.getZ();

        // count=1: предмет не закрывает.
        level.sendParticles(ParticleTypes.ELECTRIC_SPARK,
                x, y, z, 1, 0.16D, 0.12D, 0.16D, 0.005D);
        // Изредка добавляем частицу END_ROD поверх.
        if (level.getRandom().nextInt(4) == 0) {
            level.sendParticles(ParticleTypes.END_ROD,
                    x, y + 0.05D, z, 1, 0.1D, 0.08D, 0.1D, 0.002D);
        }
    }

    /**
     * Empty stacks never count; otherwise the item's registry key namespace must equal the mod id.
     */
    private static boolean isModItem(ItemStack stack) {
        if (stack.isEmpty()) {
            return false;
        }
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        return id != null && SoulbindMod.MODID.equals(id.getNamespace());
    }
}
