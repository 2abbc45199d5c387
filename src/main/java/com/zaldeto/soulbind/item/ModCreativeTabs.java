/*
 * Registers one creative-mode tab through a deferred register under the mod id, with a translated
 * title and the soulbound tome as its icon. The tab's entries come from ModItems holders and are
 * read only when the tab builds its display, after items are registered.
 */
package com.zaldeto.soulbind.item;

import com.zaldeto.soulbind.SoulbindMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModCreativeTabs {

    private ModCreativeTabs() {}

    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, SoulbindMod.MODID);

    /**
     * The tab's registry path is "soulbind" within the mod namespace.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> SOULBIND_TAB = TABS.register(
            "soulbind",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.soulbind"))
                    .icon(() -> new ItemStack(ModItems.SOULBOUND_TOME.get()))
                    .displayItems((params, output) -> {
                        // Entries appear in the tab in exactly this call order: shard, tome,
                        // potion, clock.
                        output.accept(ModItems.TOME_SHARD.get());
                        output.accept(ModItems.SOULBOUND_TOME.get());
                        output.accept(ModItems.STORM_POTION.get());
                        output.accept(ModItems.STORM_CLOCK.get());
                    })
                    .build());
}
