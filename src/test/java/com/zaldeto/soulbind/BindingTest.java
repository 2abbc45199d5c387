/*
 * Tests the tome's binding and the Storm Clock by calling each item's use method on a fresh level
 * and player, then checking hands, inventory, the soulbound data component, cooldowns and the
 * action bar. The bind and clock helpers put the item in the main hand, with bind placing the
 * target in the off hand, and return only the interaction result. Host resets every setting to its
 * default before each test, so any value a test changes, such as CONSUME_TOME, lasts only for that
 * test.
 */
package com.zaldeto.soulbind;

import static com.zaldeto.soulbind.config.SoulbindConfig.*;
import static net.minecraft.world.InteractionHand.*;
import static org.junit.jupiter.api.Assertions.*;

import com.zaldeto.soulbind.component.SoulboundData;
import com.zaldeto.soulbind.item.ModItems;
import java.util.*;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.*;
import net.minecraft.world.level.GameType;
import org.junit.jupiter.api.Test;

/** The tome's binding and the Storm Clock: both work on use. */
class BindingTest extends Host {
    /**
     * Resolved once when the class initializes. Host's static block runs first, because a
     * superclass is initialized before its subclass, so the mod's registries are already loaded
     * here.
     */
    static final Item TOME = ModItems.SOULBOUND_TOME.get(), CLOCK = ModItems.STORM_CLOCK.get();

    /** Uses a tome from the main hand with other in the off hand. */
    private static InteractionResult bind(ServerPlayer p, ItemStack other) {
        p.setItemInHand(MAIN_HAND, new ItemStack(TOME));
        p.setItemInHand(OFF_HAND, other);
        // Only the result is returned; callers read the bound item and the tome's count straight
        // from the player's hands afterwards.
        return TOME.use(p.level(), p, MAIN_HAND).getResult();
    }

    @Test
    void tomeBindsOneItemOfTheOtherHand() {
        ServerLevel level = level();
        ServerPlayer p = player(level, "Steve");
        p.setItemInHand(OFF_HAND, new ItemStack(TOME));
        p.setItemInHand(MAIN_HAND, new ItemStack(Items.STONE, 5));
        // The tome is in the off hand here, so it binds the main-hand stack: of 5 stone, exactly 1
        // becomes bound and stays in the hand.
        assertEquals(InteractionResult.CONSUME, TOME.use(level, p, OFF_HAND).getResult());
        ItemStack bound = p.getItemInHand(MAIN_HAND);
        assertEquals(1, bound.getCount());
        assertEquals(new SoulboundData(p.getUUID(), "Steve"), data(bound));
        // The unbound remainder of 4 is expected in inventory slot 1 and carries no soulbound
        // data.
        ItemStack rest = p.getInventory().getItem(1);
        assertEquals(4, rest.getCount());
        assertNull(data(rest));
        assertTrue(p.getItemInHand(OFF_HAND).isEmpty());
        // A successful bind uses up the tome and puts it on a 10-tick cooldown.
        assertEquals(10, p.getCooldowns().getCooldownTicks(TOME));
    }

    @Test
    void nothingTomeShardOrBoundItemIsRefusedKeepingTheTome() {
        ServerPlayer p = player(level(), "Alex");
        ServerPlayer s = player((ServerLevel) p.level(), "Steve");
        bind(s, new ItemStack(Items.DIAMOND_SWORD));
        ItemStack owned = s.getItemInHand(OFF_HAND);
        // Four refusals in turn: an empty off hand, a second tome, a shard, and a sword already
        // bound to Steve. Each returns FAIL and leaves the single tome in Alex's hand.
        for (ItemStack other : List.of(ItemStack.EMPTY, new ItemStack(TOME), new ItemStack(ModItems.TOME_SHARD.get()), owned)) {
            assertEquals(InteractionResult.FAIL, bind(p, other));
            assertEquals(1, p.getItemInHand(MAIN_HAND).getCount());
        }
        assertEquals("Steve", data(owned).ownerName());
        assertFalse(p.getCooldowns().isOnCooldown(TOME));
        String no = "Hold the item to bind in your other hand\n";
        // Action-bar messages pile up in order, and text joins them with newlines: three prompts
        // for the first three cases, then one naming the current owner.
        assertEquals(no + no + no + "Already bound to Steve", text(p.actionBar));
    }

    @Test
    void tomeKeptWhenConsumeOffOrCreative() {
        ServerLevel level = level();
        ServerPlayer a = player(level, "A"), b = player(level, "B");
        // Player a binds with consumption turned off. Player b binds in creative with it back on.
        // Both keep the tome and both binds still succeed.
        CONSUME_TOME.set(false);
        bind(a, new ItemStack(Items.STONE));
        CONSUME_TOME.set(true);
        b.setGameMode(GameType.CREATIVE);
        bind(b, new ItemStack(Items.STONE));
        for (ServerPlayer p : List.of(a, b)) {
            assertTrue(p.getItemInHand(MAIN_HAND).is(TOME));
            assertNotNull(data(p.getItemInHand(OFF_HAND)));
        }
    }

    private static InteractionResult clock(ServerLevel level, ServerPlayer p) {
        p.setItemInHand(MAIN_HAND, new ItemStack(CLOCK));
        return CLOCK.use(level, p, MAIN_HAND).getResult();
    }

    @Test
    void clockCallsThunderForMinToMaxMinutes() {
        ServerLevel level = level();
        ServerPlayer p = player(level, "Steve");
        Set<Integer> minutes = new TreeSet<>();
        // The loop calls use directly 200 times to cover the random range. Dividing thunder time
        // by 1200 (ticks per minute at 20 per second) must give every minute from 5 to 10 and
        // nothing else.
        for (int i = 0; i < 200; i++) {
            assertEquals(InteractionResult.CONSUME, clock(level, p));
            minutes.add(level.getThunderTime() / 1200);
        }
        assertEquals(Set.of(5, 6, 7, 8, 9, 10), minutes);
        assertTrue(level.isThundering());
        assertEquals(1200, p.getCooldowns().getCooldownTicks(CLOCK));
        assertTrue(p.actionBar.get(0).getString().startsWith("A thunderstorm is called for "));
    }

    @Test
    void clockWithMinAboveMaxUsesMin() {
        ServerLevel level = level();
        ServerPlayer p = player(level, "Steve");
        // With the minimum of 7 above the maximum of 3, the minimum wins, so thunder lasts exactly
        // 7 × 1200 = 8400 ticks.
        CLOCK_MIN_MINUTES.set(7);
        CLOCK_MAX_MINUTES.set(3);
        clock(level, p);
        assertEquals(7 * 1200, level.getThunderTime());
    }

    @Test
    void clockRefusesWithoutSkylight() {
        // A level without skylight refuses the clock. There is no rain or thunder, no thunder time
        // and no cooldown, only a message.
        ServerLevel level = level(false);
        ServerPlayer p = player(level, "Steve");
        assertEquals(InteractionResult.FAIL, clock(level, p));
        assertFalse(level.isThundering() || level.isRaining());
        assertEquals(0, level.getThunderTime());
        assertFalse(p.getCooldowns().isOnCooldown(CLOCK));
        assertEquals("No storm can be called without a sky", text(p.actionBar));
    }
}
