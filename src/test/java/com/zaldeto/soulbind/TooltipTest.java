/*
 * Builds item tooltips with getTooltipLines and compares their joined text for bound vanilla items
 * and for the mod's own items. Config switches decide which boot lines and unbind hints appear.
 * Config switches also decide whether a name shimmers, which this test detects as one styled
 * sibling per character.
 */
package com.zaldeto.soulbind;

import static org.junit.jupiter.api.Assertions.*;

import com.zaldeto.soulbind.config.SoulbindConfig;
import com.zaldeto.soulbind.item.ModItems;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import org.junit.jupiter.api.Test;

class TooltipTest extends Host {
    /**
     * The lines any bound item shows after its name; the leading newline joins them to the name
     * line.
     */
    static final String BOUND = "\nStorm-bound\nBound to Alex\nStays with its owner on death";

    static ItemStack bound(Item item) {
        return bound(item, player(level(), "Alex"));
    }

    static List<Component> lines(ItemStack stack) {
        // Uses no player and the normal, not advanced, tooltip flag.
        return stack.getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL);
    }

    /**
     * A shimmering name has one sibling per character, the first in bold; "Iron Boots" would need
     * 10 siblings.
     */
    static boolean shimmers(Component name) {
        return name.getSiblings().size() == name.getString().length() && name.getSiblings().get(0).getStyle().isBold();
    }

    @Test
    void boundLinesItemLinesAndShimmeringNames() {
        SoulbindConfig.SHIMMER_BOUND_NAMES.set(true);
        List<Component> boots = lines(bound(Items.IRON_BOOTS));
        assertEquals("Iron Boots" + BOUND + "\n+50% speed during thunderstorms\nSparks fly from the soles while sprinting"
                + "\nToss it during a thunderstorm to unbind it", text(boots));
        assertTrue(shimmers(boots.get(0)));
        String all = "";
        // Each of these four mod items must shimmer even unbound; their text is joined so that
        // phrases can be searched across all of them.
        for (Item item : List.of(ModItems.TOME_SHARD.get(), ModItems.SOULBOUND_TOME.get(), ModItems.STORM_CLOCK.get(), ModItems.STORM_POTION.get())) {
            List<Component> lines = lines(new ItemStack(item));
            assertTrue(shimmers(lines.get(0)), item.toString());
            all += text(lines) + "\n";
        }
        for (String s : List.of("Tome Shard\n", "Drop 10 shards", "Soulbound Tome\nBinds the item", "Storm Clock\nCalls a thunderstorm lasting 5 to 10 minutes",
                "Storm Potion\nGives 1 storm hearts, up to 20")) assertTrue(all.contains(s), s);
        // No raw translation key containing ".soulbind" may show up in the text.
        assertFalse(all.contains(".soulbind"), all);
    }

    @Test
    void boundLinesFollowSettingsAndItemKind() {
        SoulbindConfig.ALLOW_UNBIND.set(false);
        List<Component> sword = lines(bound(Items.DIAMOND_SWORD));
        assertEquals("Diamond Sword" + BOUND, text(sword));
        assertFalse(shimmers(sword.get(0)));
        // With speed 0 and sparks off, and with unbinding off from the start of this test, bound
        // boots show only the shared bound lines.
        SoulbindConfig.BOOTS_STORM_SPEED.set(0.0);
        SoulbindConfig.BOOTS_SPRINT_SPARKS.set(false);
        assertEquals("Iron Boots" + BOUND, text(lines(bound(Items.IRON_BOOTS))));
        // Unbound boots show only their name.
        assertEquals("Iron Boots", text(lines(new ItemStack(Items.IRON_BOOTS))));
    }
}
