/*
 * Tests the storm ritual: shards lying on the ground in thunder under open sky, totalling at least
 * the required count within a radius, become one tome on a twentieth server tick, with an effect
 * bolt. The count helper sums stack sizes across item entities. The cases cover calm weather, a
 * roof, too few shards, shards spread too far apart, partial use of stacks, and a charged
 * lightning rod that lets the ritual run without thunder.
 */
package com.zaldeto.soulbind;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zaldeto.soulbind.config.SoulbindConfig;
import com.zaldeto.soulbind.event.StormRodHandler;
import com.zaldeto.soulbind.item.ModItems;
import com.zaldeto.soulbind.util.StormLightning;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class RitualTest extends Host {

    static void shards(ServerLevel level, int count, double x) {
        // Shards are placed at (x, 64, 0).
        onGround(level, new ItemStack(ModItems.TOME_SHARD.get(), count), x, 0);
    }

    static int count(ServerLevel level, Item item) {
        return entities(level, ItemEntity.class).stream().filter(e -> e.getItem().is(item))
                .mapToInt(e -> e.getItem().getCount()).sum();
    }

    static int tomes(ServerLevel level) {
        return count(level, ModItems.SOULBOUND_TOME.get());
    }

    @Test
    void thunderRitualTurnsShardsIntoTome() {
        ServerLevel level = level();
        thunder(level);
        shards(level, 10, 0);
        // Ten shards in thunder become one tome within 20 ticks, with one effect bolt and no
        // shards left.
        tick(level, 20);
        assertEquals(0, count(level, ModItems.TOME_SHARD.get()));
        assertEquals(1, tomes(level));
        assertEquals(1, entities(level, LightningBolt.class).stream().filter(StormLightning::isEffect).count());
    }

    @Test
    void noRitualWithoutStormSkyOrEnoughShardsInRadius() {
        // calm has no storm, covered has a roof, few has 9 shards, and apart has two stacks of 5
        // placed 10 blocks apart. None of them makes a tome.
        ServerLevel calm = level(), covered = level(), few = level(), apart = level();
        thunder(covered);
        thunder(few);
        thunder(apart);
        // The stone at y 70 is above the shards at y 64 and cuts off their sky.
        covered.setBlockAndUpdate(new BlockPos(0, 70, 0), Blocks.STONE.defaultBlockState());
        shards(calm, 10, 0);
        shards(covered, 10, 0);
        shards(few, 9, 0);
        shards(apart, 5, 0);
        shards(apart, 5, 10);
        for (ServerLevel level : List.of(calm, covered, few, apart)) {
            tick(level, 20);
            assertEquals(0, tomes(level));
        }
        // Without the sky check, the covered level now makes its tome.
        SoulbindConfig.REQUIRE_SKY_ACCESS.set(false);
        tick(covered, 20);
        assertEquals(1, tomes(covered));
    }

    @Test
    void stacksAddUpOnTwentiethTickAndOnlyRequiredTaken() {
        ServerLevel level = level();
        thunder(level);
        shards(level, 6, 0);
        // 6 and 7 shards within the radius add up to 13.
        shards(level, 7, 1);
        shards(level, 5, 10); // outside the radius
        tick(level, 19);
        assertEquals(0, tomes(level));
        tick(level, 1);
        // Nothing happens on tick 19, and the tome appears on tick 20. Only the required 10 are
        // taken: 13 − 10 = 3 left, plus the 5 outside, makes 8.
        assertEquals(1, tomes(level));
        assertEquals(8, count(level, ModItems.TOME_SHARD.get()));
    }

    @Test
    void rodChargeKeptOnFailedRitualAndSpentOnRitual() {
        ServerLevel level = level();
        // This level has no thunder; the charged rod takes its place.
        level.setBlockAndUpdate(StormRodTest.POS, Blocks.LIGHTNING_ROD.defaultBlockState());
        StormRodHandler.charge(level, StormRodTest.POS);
        shards(level, 9, 0);
        tick(level, 20);
        // Nine shards are not enough, and the failed attempt leaves the rod charged.
        assertEquals(StormRodTest.CHARGED, StormRodTest.inspect(level));
        shards(level, 1, 0);
        tick(level, 20);
        // One more shard makes 10, so the tome forms and the rod's charge is spent.
        assertEquals(1, tomes(level));
        assertEquals(StormRodTest.EMPTY, StormRodTest.inspect(level));
    }
}
