/*
 * Checks that a handler on the NeoForge event bus adds tome shards to a dying entity's drops. It
 * posts LivingDropsEvent directly and counts the shard items in the drop list. Config values set
 * before each post drive three things: the drop chance, whether a player kill is required, and the
 * thunder multiplier.
 */
package com.zaldeto.soulbind;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaldeto.soulbind.config.SoulbindConfig;
import com.zaldeto.soulbind.item.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

import org.junit.jupiter.api.Test;

class ShardDropTest extends Host {

    /** Shards dropped when {@code deaths} entities from {@code dead} die. */
    private static int shards(int deaths, Supplier<LivingEntity> dead, Entity killer) {
        // One list is shared by every posted event, so the count adds up the shards over all
        // deaths rather than giving one death's result.
        List<ItemEntity> drops = new ArrayList<>();
        for (int i = 0; i < deaths; i++) {
            // dead.get() runs once per death, so each event gets a fresh victim; a null killer
            // gives a DamageSource with no attacker.
            NeoForge.EVENT_BUS.post(new LivingDropsEvent(dead.get(), new DamageSource(killer), drops));
        }
        // Counts the ItemEntity drops that hold a shard, not the size of their stacks.
        return (int) drops.stream().filter(d -> d.getItem().is(ModItems.TOME_SHARD.get())).count();
    }

    @Test
    void mobDeathDropsShard() {
        ServerLevel level = level();
        SoulbindConfig.SHARD_DROP_CHANCE.set(1.0);
        assertEquals(1, shards(1, () -> new LivingEntity(level), null));
    }

    @Test
    void playersNeverDropAndPlayerKillRequired() {
        ServerLevel level = level();
        SoulbindConfig.SHARD_DROP_CHANCE.set(1.0);
        // Even at chance 1.0, a dying player drops nothing.
        assertEquals(0, shards(1, () -> player(level, "Alex"), null));
        SoulbindConfig.REQUIRE_PLAYER_KILL.set(true);
        assertEquals(0, shards(1, () -> new LivingEntity(level), null));
        assertEquals(0, shards(1, () -> new LivingEntity(level), new LivingEntity(level)));
        assertEquals(1, shards(1, () -> new LivingEntity(level), player(level, "Steve")));
    }

    @Test
    void thunderMultipliesChance() {
        ServerLevel level = level();
        SoulbindConfig.SHARD_DROP_CHANCE.set(0.5);
        SoulbindConfig.SHARD_THUNDER_MULTIPLIER.set(2.0);
        // At chance 0.5, all 40 deaths dropping has odds of 0.5^40, so this holds except by
        // extreme chance.
        assertTrue(shards(40, () -> new LivingEntity(level), null) < 40);
        thunder(level);
        // In thunder the chance becomes 0.5 × 2.0 = 1.0, so every one of the 40 deaths drops a
        // shard.
        assertEquals(40, shards(40, () -> new LivingEntity(level), null));
    }
}
