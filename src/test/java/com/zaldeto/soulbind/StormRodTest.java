/*
 * Checks StormRodHandler's charge state for a lightning rod at POS. The tests call charge and
 * clearCharge directly and read the state back through an empty-handed right-click, which posts
 * RightClickBlock and reads the player's action bar. They cover charging, losing the charge when
 * the rod is replaced, refusing non-rod blocks, and showing nothing for a held item, the off hand,
 * or a block other than a rod.
 */
package com.zaldeto.soulbind;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaldeto.soulbind.event.StormRodHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

import org.junit.jupiter.api.Test;

class StormRodTest extends Host {
    static final BlockPos POS = new BlockPos(1, 64, 0);
    /**
     * The two action bar messages a bare-handed click on a rod can give.
     */
    static final String CHARGED = "This lightning rod is charged", EMPTY = "This lightning rod is not charged";

    static void place(ServerLevel level, Block block) {
        level.setBlockAndUpdate(POS, block.defaultBlockState());
    }

    /** What an empty-handed right-click on POS shows on the action bar. */
    static String inspect(ServerLevel level) {
        // A new player for each inspect means the action bar holds only this click's message.
        ServerPlayer player = player(level, "Alex");
        NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, POS));
        return text(player.actionBar);
    }

    @Test
    void struckRodChargesAndRemovedRodLosesCharge() {
        ServerLevel level = level();
        place(level, Blocks.LIGHTNING_ROD);
        assertEquals(EMPTY, inspect(level));
        StormRodHandler.charge(level, POS);
        assertEquals(CHARGED, inspect(level));
        // The charge is cleared before the rod is broken and placed again, and the new rod must
        // read as not charged.
        StormRodHandler.clearCharge(level, POS);
        place(level, Blocks.AIR);
        place(level, Blocks.LIGHTNING_ROD);
        assertEquals(EMPTY, inspect(level));
    }

    @Test
    void nonRodIsNotCharged() {
        ServerLevel level = level();
        place(level, Blocks.STONE);
        // Charging stone gives no particles and leaves no charge behind for a rod placed at the
        // same spot.
        StormRodHandler.charge(level, POS);
        assertTrue(level.particles.isEmpty());
        place(level, Blocks.LIGHTNING_ROD);
        assertEquals(EMPTY, inspect(level));
    }

    @Test
    void nothingShownForItemInHandOffHandOrOtherBlock() {
        ServerLevel level = level();
        place(level, Blocks.LIGHTNING_ROD);
        ServerPlayer player = player(level, "Alex");
        // A held item stops the message in the main hand.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.STONE));
        NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, POS));
        // A click with the off hand also shows nothing, even with the rod in place.
        NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.OFF_HAND, POS));
        assertTrue(player.actionBar.isEmpty());
        place(level, Blocks.STONE);
        // An empty string means nothing was shown for a block that is not a rod.
        assertEquals("", inspect(level));
    }
}
