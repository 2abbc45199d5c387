/*
 * Tests that bound items survive their owner's death and can be freed by tossing them into a
 * thunderstorm. die posts a death event, builds a new ServerPlayer with the same profile and posts
 * a death clone. respawn then posts the respawn event, where stashed bound items are expected to
 * return. The unbinding tests toss a bound sword with drop and check its data component, the
 * refunded shards, the lightning bolts and the action-bar text.
 */
package com.zaldeto.soulbind;

import static com.zaldeto.soulbind.config.SoulbindConfig.*;
import static org.junit.jupiter.api.Assertions.*;

import com.zaldeto.soulbind.component.*;
import com.zaldeto.soulbind.item.ModItems;
import com.zaldeto.soulbind.util.StormLightning;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.Test;

/** Bound items kept over death, and freed by tossing them into a storm. */
class DeathTest extends Host {

    private static ItemStack sword(Player owner) {
        return bound(Items.DIAMOND_SWORD, owner);
    }

    /**
     * Every armed player holds a sword bound to themselves in slot 5.
     */
    private static ServerPlayer armed(ServerLevel level, String name) {
        ServerPlayer p = player(level, name);
        p.getInventory().setItem(5, sword(p));
        return p;
    }

    /** Death and death-clone as the host runs them; gives the new player, not yet respawned. */
    private static ServerPlayer die(ServerPlayer old) {
        NeoForge.EVENT_BUS.post(new LivingDeathEvent(old, new DamageSource(null)));
        // The new player shares the old profile, and so the UUID that owns the stashed items.
        ServerPlayer p = new ServerPlayer((ServerLevel) old.level(), old.getGameProfile());
        // The true flag marks this clone as coming from a death rather than a dimension change.
        NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(p, old, true));
        return p;
    }

    private static Inventory respawn(ServerPlayer p) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(p));
        return p.getInventory();
    }

    @Test
    void boundItemsComeBackToTheirSlotAfterDeath() {
        ServerPlayer old = armed(level(), "Steve");
        old.getInventory().setItem(0, new ItemStack(Items.STONE));
        ServerPlayer p = die(old);
        // On death the bound sword is taken out of the old inventory right away.
        assertTrue(old.getInventory().getItem(5).isEmpty());
        Inventory inv = respawn(p);
        assertTrue(inv.getItem(5).is(Items.DIAMOND_SWORD));
        assertEquals(new SoulboundData(old.getUUID(), "Steve"), data(inv.getItem(5)));
        // Only bound items come back; the unbound stone in slot 0 is not carried over.
        assertTrue(inv.getItem(0).isEmpty());
    }

    @Test
    void keepInventorySpectatorAndForeignItemsStashNothing() {
        ServerLevel kept = level(), level = level();
        // Three cases stash nothing: a death with keepInventory on, a spectator's death, and a
        // holder of someone else's bound sword. Each old inventory keeps the sword and each new
        // one is empty in slot 5.
        kept.getGameRules().setBoolean(GameRules.RULE_KEEPINVENTORY, true);
        ServerPlayer a = armed(kept, "A"), b = armed(level, "B"), c = player(level, "C");
        b.setGameMode(GameType.SPECTATOR);
        c.getInventory().setItem(5, sword(a));
        for (ServerPlayer old : List.of(a, b, c)) {
            ServerPlayer p = die(old);
            assertTrue(old.getInventory().getItem(5).is(Items.DIAMOND_SWORD));
            assertTrue(respawn(p).getItem(5).isEmpty());
        }
    }

    @Test
    void takenSlotGivesFirstFreeAndFullInventoryDrops() {
        ServerLevel level = level();
        ServerPlayer p = die(armed(level, "A")), q = die(armed(level, "B"));
        // Slots 5 and 0 are taken, so the returning sword is expected in slot 1.
        p.getInventory().setItem(5, new ItemStack(Items.STONE));
        p.getInventory().setItem(0, new ItemStack(Items.STONE));
        assertNotNull(data(respawn(p).getItem(1)));
        // All 36 slots are full, so the sword is dropped as an item entity at the player's x 3, z
        // 4.
        for (int i = 0; i < 36; i++) q.getInventory().setItem(i, new ItemStack(Items.STONE));
        q.setPos(3, 70, 4);
        respawn(q);
        ItemEntity drop = entities(level, ItemEntity.class).get(0);
        assertEquals(q.getUUID(), data(drop.getItem()).owner());
        assertEquals(3, drop.getX());
        assertEquals(4, drop.getZ());
    }

    private static List<ItemEntity> shards(ServerLevel level) {
        return entities(level, ItemEntity.class).stream().filter(e -> e.getItem().is(ModItems.TOME_SHARD.get())).toList();
    }

    @Test
    void ownerTossingBoundItemInThunderFreesIt() {
        ServerLevel level = level();
        thunder(level);
        ServerPlayer p = player(level, "Steve");
        // The owner tosses their own bound sword during thunder. It becomes unbound, 9 shards are
        // refunded in one entity, an effect bolt strikes, and the owner gets a message.
        ItemEntity e = p.drop(sword(p), true);
        assertNull(data(e.getItem()));
        assertTrue(e.getItem().is(Items.DIAMOND_SWORD));
        assertEquals(9, shards(level).get(0).getItem().getCount());
        assertTrue(StormLightning.isEffect(entities(level, LightningBolt.class).get(0)));
        assertTrue(text(p.actionBar).startsWith("The storm released "));
    }

    @Test
    void noUnbindForOthersInClearWeatherUnderRoofOrWhenOff() {
        ServerLevel clear = level(), storm = level(), roofed = level();
        thunder(storm);
        thunder(roofed);
        // The stone block overhead in roofed blocks sky access there.
        roofed.setBlockAndUpdate(new BlockPos(0, 5, 0), Blocks.STONE.defaultBlockState());
        ServerPlayer a = player(storm, "A"), c = player(clear, "C"), r = player(roofed, "R");
        // Three tosses are refused: B tossing A's sword in a storm, C in clear weather, and R
        // under a roof. A fourth follows after unbinding is switched off. None unbinds, and no
        // level gets shards or lightning.
        List<ItemEntity> tossed = new java.util.ArrayList<>(List.of(
                player(storm, "B").drop(sword(a), true), c.drop(sword(c), true), r.drop(sword(r), true)));
        ALLOW_UNBIND.set(false);
        tossed.add(a.drop(sword(a), true));
        for (ItemEntity e : tossed) assertNotNull(data(e.getItem()));
        for (ServerLevel l : List.of(clear, storm, roofed)) {
            assertTrue(shards(l).isEmpty());
            assertTrue(entities(l, LightningBolt.class).isEmpty());
        }
        ALLOW_UNBIND.set(true);
        // With sky access no longer required, R's roofed toss now unbinds.
        REQUIRE_SKY_ACCESS.set(false);
        assertNull(data(r.drop(sword(r), true).getItem()));
    }

    @Test
    void refundAboveAShardStackComesInSeveralStacks() {
        ServerLevel level = level();
        thunder(level);
        // A refund of 25 shards comes out as stacks of 10, 10 and 5.
        UNBIND_REFUND_SHARDS.set(25);
        ServerPlayer p = player(level, "Steve");
        p.drop(sword(p), true);
        assertEquals(List.of(10, 10, 5), shards(level).stream().map(e -> e.getItem().getCount()).toList());
    }
}
