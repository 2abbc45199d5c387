/*
 * Declares four items in a deferred item register under the mod id, each built by its own item
 * class's constructor from the properties given here. Every entry is fire resistant; stack size
 * and rarity differ per item. The holders resolve only after ITEMS is registered on the mod event
 * bus, and the creative tab reads them from there.
 */
package com.zaldeto.soulbind.item;

import com.zaldeto.soulbind.SoulbindMod;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {

    private ModItems() {}

    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(SoulbindMod.MODID);

    /**
     * Shards stack to 10 with rare rarity, the only non-epic and multi-stack entry besides the
     * potion.
     */
    public static final DeferredItem<TomeShardItem> TOME_SHARD = ITEMS.registerItem(
            "tome_shard",
            TomeShardItem::new,
            new Item.Properties().stacksTo(10).rarity(Rarity.RARE).fireResistant());

    /**
     * Tome and clock are single-item stacks, so each copy takes its own inventory slot.
     */
    public static final DeferredItem<SoulboundTomeItem> SOULBOUND_TOME = ITEMS.registerItem(
            "soulbound_tome",
            SoulboundTomeItem::new,
            new Item.Properties().stacksTo(1).rarity(Rarity.EPIC).fireResistant());

    public static final DeferredItem<StormClockItem> STORM_CLOCK = ITEMS.registerItem(
            "storm_clock",
            StormClockItem::new,
            new Item.Properties().stacksTo(1).rarity(Rarity.EPIC).fireResistant());

    /**
     * Potions stack to 16.
     */
    public static final DeferredItem<StormPotionItem> STORM_POTION = ITEMS.registerItem(
            "storm_potion",
            StormPotionItem::new,
            new Item.Properties().stacksTo(16).rarity(Rarity.EPIC).fireResistant());
}
