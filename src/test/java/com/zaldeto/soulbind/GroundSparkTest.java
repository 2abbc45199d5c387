/*
 * Tests the sparks shown by mod items lying on the ground: after GROUND_SPARK_INTERVAL server
 * ticks an item of the mod emits ELECTRIC_SPARK particles. The count is taken from the level's
 * recorded particles. Vanilla items, disabled sparks and discarded entities must emit nothing.
 */
package com.zaldeto.soulbind;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaldeto.soulbind.config.SoulbindConfig;
import com.zaldeto.soulbind.item.ModItems;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class GroundSparkTest extends Host {

    static long sparks(ServerLevel level) {
        return level.particles.stream().filter(p -> p.type() == ParticleTypes.ELECTRIC_SPARK).count();
    }

    @Test
    void modItemOnGroundSparksEveryInterval() {
        ServerLevel level = level();
        // With an interval of 3, ticks 1 and 2 give no spark and tick 3 gives exactly one.
        SoulbindConfig.GROUND_SPARK_INTERVAL.set(3);
        onGround(level, new ItemStack(ModItems.STORM_CLOCK.get()), 0, 0);
        tick(level, 2);
        assertEquals(0, sparks(level));
        tick(level, 1);
        assertEquals(1, sparks(level));
    }

    @Test
    void noSparksForVanillaItemsWhenOffOrAfterDiscard() {
        ServerLevel vanilla = level(), off = level(), gone = level();
        onGround(vanilla, new ItemStack(Items.STONE), 0, 0);
        onGround(off, new ItemStack(ModItems.TOME_SHARD.get()), 0, 0);
        // The entity is discarded before any tick runs.
        onGround(gone, new ItemStack(ModItems.TOME_SHARD.get()), 0, 0).discard();
        tick(gone, 8);
        tick(vanilla, 8);
        // Sparks are switched off only after the first two levels have ticked, so this setting can
        // affect only the off level.
        SoulbindConfig.GROUND_SPARKS.set(false);
        tick(off, 8);
        for (ServerLevel level : List.of(vanilla, off, gone)) assertTrue(level.particles.isEmpty());
    }
}
