/*
 * Drinks the storm potion through Item.use and posts player events to check storm hearts, read
 * with StormHearts.count and the player's max health. The tests cover how many hearts each potion
 * adds, the configured cap, and the potion being kept when the cap is reached. They also check
 * trimming when the cap is lowered, and that hearts survive death, respawn, login and dimension
 * change.
 */
package com.zaldeto.soulbind;

import static org.junit.jupiter.api.Assertions.*;

import com.zaldeto.soulbind.config.SoulbindConfig;
import com.zaldeto.soulbind.item.ModItems;
import com.zaldeto.soulbind.util.StormHearts;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.Test;

class StormHeartsTest extends Host {

    static ServerPlayer drinker(int potions) {
        ServerPlayer p = player(level(), "A");
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.STORM_POTION.get(), potions));
        return p;
    }

    static int drink(ServerPlayer p) {
        // Returns the size of the stack that use hands back, which is the number of potions left.
        return ModItems.STORM_POTION.get().use(p.level(), p, InteractionHand.MAIN_HAND).getObject().getCount();
    }

    /**
     * Removes the max-health modifier, so the event posted next must bring the hearts back for the
     * count to stay at 1.
     */
    static void dropModifier(ServerPlayer p) {
        p.getAttribute(Attributes.MAX_HEALTH).removeModifier(StormHearts.MODIFIER_ID);
    }

    @Test
    void potionAddsStormHearts() {
        ServerPlayer p = drinker(2);
        // Two potions leave 1; max health goes from 20 to 22, so one storm heart adds 2 health.
        assertEquals(1, drink(p));
        assertEquals(22, p.getMaxHealth());
        assertEquals(1, StormHearts.count(p));
        SoulbindConfig.HEARTS_PER_POTION.set(3);
        // With 3 per potion the count goes from 1 to 4.
        drink(p);
        assertEquals(4, StormHearts.count(p));
    }

    @Test
    void fullPlayerKeepsPotionAndLowerMaxTrimsHearts() {
        ServerPlayer p = drinker(2);
        SoulbindConfig.MAX_STORM_HEARTS.set(2);
        SoulbindConfig.HEARTS_PER_POTION.set(3);
        // Three hearts per potion but a cap of 2, so the count stops at 2.
        drink(p);
        assertEquals(2, StormHearts.count(p));
        // 24 is full health at the cap: 20 + 2 × 2.
        p.setHealth(24);
        // Drinking at the cap keeps the potion, so the single remaining potion is still there.
        assertEquals(1, drink(p));
        assertEquals("You already have the maximum of 2 storm hearts", p.actionBar.get(1).getString());
        SoulbindConfig.MAX_STORM_HEARTS.set(1);
        // After the cap is lowered to 1, logging in trims to one heart: max health 22, and health
        // 24 is lowered to 22.
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(p));
        assertEquals(22, p.getMaxHealth());
        assertEquals(22, p.getHealth());
    }

    @Test
    void heartsKeptAcrossDeathLoginAndDimensionChange() {
        ServerPlayer old = drinker(1);
        drink(old);
        ServerPlayer p = player(level(), "A");
        // Clone with wasDeath true moves the hearts from the dead player to the new one.
        NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(p, old, true));
        // Low health before respawn shows that respawn restores full health, including the storm
        // hearts.
        p.setHealth(3);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(p));
        assertEquals(22, p.getMaxHealth());
        assertEquals(22, p.getHealth());
        dropModifier(p);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(p));
        assertEquals(1, StormHearts.count(p));
        dropModifier(p);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(p, old.level().dimension(), p.level().dimension()));
        assertEquals(1, StormHearts.count(p));
    }
}
