package com.zaldeto.soulbind.event;

import com.zaldeto.soulbind.config.SoulbindConfig;
import com.zaldeto.soulbind.item.ModItems;
import com.zaldeto.soulbind.util.StormLightning;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Распознаёт ритуал: когда рядом с молнией скопилось
 * {@code shardsRequired} осколков, поглощает их и призывает
 * {@link com.zaldeto.soulbind.item.ModItems#SOULBOUND_TOME Грозовую привязку}.
 * <p>
 * <b>Как события находят осколки.</b> Обходить все сущности мира в поисках
 * осколков дорого. Поэтому держим свой узкий список: он наполняется, когда
 * осколок появляется (вход в уровень), и чистится, когда исчезает (выход).
 * <p>
 * <b>Редкий тик, а не каждый.</b> Проверять скопления каждый тик — зря,
 * поэтому проверяем раз в секунду.
 */
public final class RitualHandler {

    /** Как часто проверять скопления (тиков). */
    private static final int CHECK_INTERVAL_TICKS = 20;

    private RitualHandler() { }

    /** Осколки на земле, сгруппированные по измерению. */
    private static final Map<ResourceKey<Level>, Set<ItemEntity>> TRACKED = new HashMap<>();

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().isClientSide()) {
            return;
        }
        // Only stacks that are shards at join time are tracked. The processLevel filter catches
        // later changes.
        if (event.getEntity() instanceof ItemEntity item && item.getItem().is(ModItems.TOME_SHARD.get())) {
            TRACKED.computeIfAbsent(event.getLevel().dimension(), k -> new LinkedHashSet<>()).add(item);
        }
    }

    @SubscribeEvent
    public static void onEntityLeave(EntityLeaveLevelEvent event) {
        if (event.getLevel().isClientSide()) {
            return;
        }
        if (event.getEntity() instanceof ItemEntity item) {
            Set<ItemEntity> set = TRACKED.get(event.getLevel().dimension());
            if (set != null) {
                set.remove(item);
                if (set.isEmpty()) {
                    TRACKED.remove(event.getLevel().dimension());
                }
            }
        }
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        MinecraftServer server = event.getServer();
        // Runs at most once per 20 server ticks, about one second.
        if (server.getTickCount() % CHECK_INTERVAL_TICKS != 0) {
            return;
        }
        if (TRACKED.isEmpty()) {
            return;
        }
        for (ServerLevel level : server.getAllLevels()) {
            Set<ItemEntity> set = TRACKED.get(level.dimension());
            if (set == null || set.isEmpty()) {
                continue;
            }
            // Копия: в ходе ритуала осколки исчезают и удаляются из живого списка.
            processLevel(level, new ArrayList<>(set));
        }
    }

    /**
     * Mutates the given list through removeIf, so callers must pass a copy rather than the tracked
     * set.
     */
    private static void processLevel(ServerLevel level, List<ItemEntity> entities) {
        // Оставляем только реально живые осколки — список мог устареть
        // между событием и тиком.
        entities.removeIf(e -> !e.isAlive() || e.getItem().isEmpty() || !e.getItem().is(ModItems.TOME_SHARD.get()));
        if (entities.isEmpty()) {
            return;
        }

        int required = SoulbindConfig.SHARDS_REQUIRED.get();
        double radius = SoulbindConfig.RITUAL_RADIUS.get();
        double radiusSq = radius * radius;

        // Призывы откладываем до конца обхода. С каждого ритуала
        // поглощаем ровно {@code required} осколков.
        boolean requireSky = SoulbindConfig.REQUIRE_SKY_ACCESS.get();
        // During thunder, every shard qualifies without a charge. Otherwise a charge within the
        // radius is required.
        boolean thundering = level.isThundering();

        List<Vec3> summoned = new ArrayList<>();

        // Each shard is tried as a center in turn. Shards consumed by an earlier ritual in this
        // pass are discarded or shrunk, so several rituals can fire in one check only if enough
        // shards remain.
        for (ItemEntity center : entities) {
            if (!center.isAlive() || center.getItem().isEmpty()) {
                continue;
            }
            BlockPos chargedRod = thundering ? null : StormRodHandler.findNearbyCharge(level, center.position(), radius);
            if (!thundering && chargedRod == null) {
                continue;
            }
            if (requireSky && !level.canSeeSky(center.blockPosition())) {
                continue;
            }

            List<ItemEntity> nearby = new ArrayList<>();
            int total = 0;
            for (ItemEntity other : entities) {
                // The center is included, since its distance to itself is 0.
                if (other.isAlive() && !other.getItem().isEmpty() && other.distanceToSqr(center) <= radiusSq) {
                    nearby.add(other);
                    total += other.getItem().getCount();
                }
            }
            // With required = 4 and nearby stacks of 3 and 2, the total is 5. The ritual fires,
            // takes 3 and then 1, and leaves one shard.
            if (total < required) {
                continue;
            }

            // Только теперь, когда ритуал точно состоится, разряжаем молнию —
            // иначе неудавшийся ритуал впустую сжигал бы заряд.
            if (chargedRod != null) {
                StormRodHandler.clearCharge(level, chargedRod);
            }

            // Поглощаем ровно required осколков, начиная с начала списка.
            int left = required;
            for (ItemEntity item : nearby) {
                if (left <= 0) {
                    break;
                }
                // The shrunk copy is written back with setItem so the entity holds the new count.
                ItemStack stack = item.getItem().copy();
                int take = Math.min(left, stack.getCount());
                stack.shrink(take);
                left -= take;
                if (stack.isEmpty()) {
                    item.discard();
                } else {
                    item.setItem(stack);
                }
            }

            // The position is stored now because the center entity may just have been discarded.
            summoned.add(center.position());
        }

        for (Vec3 at : summoned) {
            summonRitual(level, at);
        }
    }

    /**
     * Эффект призыва: молния {@link StormLightning}, выпрыгивающий том,
     * частицы и звуки ритуала.
     */
    private static void summonRitual(ServerLevel level, Vec3 at) {
        StormLightning.spawn(level, at);

        // Spawned 0.6 blocks above the ritual point.
        ItemEntity tome = new ItemEntity(level, at.x, at.y + 0.6, at.z, new ItemStack(ModItems.SOULBOUND_TOME.get()));
        // Чуть подбрасываем.
        tome.setDeltaMovement(0.0D, 0.25D, 0.0D);
        tome.setDefaultPickUpDelay();
        level.addFreshEntity(tome);

        level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME,
                at.x, at.y + 0.5D, at.z, 80, 0.6D, 0.6D, 0.6D, 0.06D);
        level.sendParticles(ParticleTypes.ENCHANT,
                at.x, at.y + 1.0D, at.z, 120, 0.8D, 1.0D, 0.8D, 0.6D);
        // Пучок из самого центра.
        level.sendParticles(ParticleTypes.END_ROD,
                at.x, at.y + 0.5D, at.z, 30, 0.2D, 0.2D, 0.2D, 0.15D);

        BlockPos pos = BlockPos.containing(at);
        // A null player means every nearby player hears the sound.
        level.playSound(null, pos, SoundEvents.TOTEM_USE, SoundSource.PLAYERS, 1.0F, 0.8F);
        level.playSound(null, pos, SoundEvents.BEACON_ACTIVATE, SoundSource.PLAYERS, 1.0F, 0.6F);
    }
}
