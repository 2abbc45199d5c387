/*
 * Tests what loading the mod sets up: the four items, the soulbound data component, the
 * charged_rods attachment, the item decorators and the creative tab with its order and title. The
 * last test writes common and client TOML files to a temporary directory and reloads them. It
 * checks that valid values take effect, that rejected ones keep their defaults, and that tooltips
 * follow the loaded values.
 */
package com.zaldeto.soulbind;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.zaldeto.soulbind.config.SoulbindClientConfig;
import com.zaldeto.soulbind.config.SoulbindConfig;
import com.zaldeto.soulbind.item.ModCreativeTabs;
import com.zaldeto.soulbind.item.ModItems;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoadTest extends Host {

    @Test
    void loadingRegistersItemsComponentAttachmentAndDecorators() {
        for (String id : List.of("tome_shard", "soulbound_tome", "storm_clock", "storm_potion")) {
            assertNotNull(BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("soulbind", id)), id);
        }
        assertNotNull(BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.fromNamespaceAndPath("soulbind", "soulbound")));
        assertNotNull(NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.fromNamespaceAndPath("soulbind", "charged_rods")));
        // A vanilla sword and the mod's clock each get exactly one decorator.
        assertEquals(1, GuiGraphics.DECORATORS.get(Items.DIAMOND_SWORD).size());
        assertEquals(1, GuiGraphics.DECORATORS.get(ModItems.STORM_CLOCK.get()).size());
    }

    @Test
    void creativeTabListsShardTomePotionClock() {
        List<Item> items = ModCreativeTabs.SOULBIND_TAB.get().getDisplayItems().stream().map(ItemStack::getItem).toList();
        assertEquals(List.of(ModItems.TOME_SHARD.get(), ModItems.SOULBOUND_TOME.get(), ModItems.STORM_POTION.get(),
                ModItems.STORM_CLOCK.get()), items);
        assertEquals("Soulbind", ModCreativeTabs.SOULBIND_TAB.get().getDisplayName().getString());
    }

    @Test
    void configFilesSteerJobsAndRejectedValuesKeepDefaults(@TempDir Path dir) throws Exception {
        // shardsRequired = 5 is accepted. dropChance = 2.0 is rejected and stays at 0.01, and the
        // non-integer heartsPerPotion = 2.5 falls back to 1.
        Files.writeString(dir.resolve("soulbind-common.toml"),
                "[shards]\ndropChance = 2.0\n[ritual]\nshardsRequired = 5\n[hearts]\nheartsPerPotion = 2.5\n");
        // The mixed-case corner is expected to be stored in lower case.
        Files.writeString(dir.resolve("soulbind-client.toml"),
                "[icon]\nboundIconCorner = \"Bottom_Right\"\n[hearts]\nheartsHud = \"rows\"\n");
        loadConfig(dir);
        assertEquals(5, SoulbindConfig.SHARDS_REQUIRED.get());
        assertEquals(0.01, SoulbindConfig.SHARD_DROP_CHANCE.get());
        assertEquals(1, SoulbindConfig.HEARTS_PER_POTION.get());
        assertEquals("bottom_right", SoulbindClientConfig.BOUND_ICON_CORNER.get());
        assertEquals("rows", SoulbindClientConfig.HEARTS_HUD.get());
        String tooltip = text(new ItemStack(ModItems.TOME_SHARD.get()).getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL));
        // The shard tooltip reads the loaded count, so it says 5 instead of the default.
        assertEquals(true, tooltip.contains("Drop 5 shards"), tooltip);
    }
}
