/*
 * Checks the per-tick handler for storm-bound boots by posting PlayerTickEvent.Post and reading
 * the player's movement speed and the level's recorded particles. Speed must rise only while bound
 * boots are worn during thunder, and must fall back once the storm ends or the boots come off.
 * Sparks must appear only while sprinting on the ground on certain ticks.
 */
package com.zaldeto.soulbind;

import static org.junit.jupiter.api.Assertions.*;

import com.zaldeto.soulbind.config.SoulbindConfig;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import org.junit.jupiter.api.Test;

class StormBootsTest extends Host {

    /**
     * Sets up every condition a spark needs at once (sprinting, on ground, tickCount 3), so each
     * test can break one condition and see the sparks stop.
     */
    static ServerPlayer wearer(ServerLevel level, boolean bound) {
        ServerPlayer p = player(level, "A");
        p.setItemSlot(EquipmentSlot.FEET, bound ? bound(Items.IRON_BOOTS, p) : new ItemStack(Items.IRON_BOOTS));
        p.setSprinting(true);
        p.setOnGround(true);
        // Tick 3 sparks and tick 4 does not, as sparksOnlySprintingOnGroundEveryThirdTick shows.
        p.tickCount = 3;
        return p;
    }

    /** Ticks the player, gives its speed. */
    static double tick(ServerPlayer p) {
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(p));
        return p.getAttribute(Attributes.MOVEMENT_SPEED).getValue();
    }

    @Test
    void boundBootsSpeedUpInStormAndSpark() {
        ServerLevel level = level();
        thunder(level);
        ServerPlayer p = wearer(level, true);
        // 0.15 is the unboosted 0.1 speed raised by 50%: 0.1 × 1.5.
        assertEquals(0.15, tick(p), 1e-9);
        assertFalse(level.particles.isEmpty());
    }

    @Test
    void boostOnlyWithBoundBootsDuringStorm() {
        ServerLevel level = level();
        thunder(level);
        assertEquals(0.1, tick(wearer(level, false)), 1e-9);
        ServerPlayer p = wearer(level, true);
        // This tick applies the boost, so the checks that follow test that it is taken away again,
        // not merely never added.
        tick(p);
        // Clears the weather: clear time 6000, weather time 0, no rain, no thunder.
        level.setWeatherParameters(6000, 0, false, false);
        assertEquals(0.1, tick(p), 1e-9);
        thunder(level);
        tick(p);
        p.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
        assertEquals(0.1, tick(p), 1e-9);
    }

    static boolean sparks(ServerPlayer p) {
        ServerLevel level = (ServerLevel) p.level();
        // Clears earlier particles so only this tick's sparks count.
        level.particles.clear();
        tick(p);
        return !level.particles.isEmpty();
    }

    @Test
    void sparksOnlySprintingOnGroundEveryThirdTick() {
        ServerLevel level = level();
        // No thunder is set in this test, so sparks do not depend on a storm.
        assertTrue(sparks(wearer(level, true)));
        ServerPlayer p = wearer(level, true);
        p.setOnGround(false);
        assertFalse(sparks(p));
        p = wearer(level, true);
        p.setSprinting(false);
        assertFalse(sparks(p));
        p = wearer(level, true);
        p.tickCount = 4;
        assertFalse(sparks(p));
        assertFalse(sparks(wearer(level, false)));
        SoulbindConfig.BOOTS_SPRINT_SPARKS.set(false);
        assertFalse(sparks(wearer(level, true)));
    }
}
