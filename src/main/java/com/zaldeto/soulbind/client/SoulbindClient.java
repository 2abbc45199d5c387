package com.zaldeto.soulbind.client;

import com.zaldeto.soulbind.config.SoulbindClientConfig;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.event.RegisterItemDecorationsEvent;
import net.neoforged.neoforge.common.NeoForge;

/** Client event subscription in one place, so the server never loads client-only classes. */
public final class SoulbindClient {

    private SoulbindClient() {}

    public static void init(IEventBus modBus, ModContainer modContainer) {
        // Client-only visual settings.
        modContainer.registerConfig(ModConfig.Type.CLIENT, SoulbindClientConfig.SPEC);

        // Decoration registration is a mod-bus event, while the HUD class listens on the game bus.
        modBus.addListener(SoulbindClient::onRegisterItemDecorations);
        // Storm Hearts HUD.
        NeoForge.EVENT_BUS.register(StormHeartsHud.class);
    }

    /**
     * One shared decorator serves every registered item. It keeps no per-item state, and its
     * render checks each stack for SOULBOUND to decide what to draw.
     */
    private static void onRegisterItemDecorations(RegisterItemDecorationsEvent event) {
        SoulboundItemDecorator decorator = new SoulboundItemDecorator();
        // Apply the decorator to all items; it renders nothing for non-soulbound ones.
        for (Item item : BuiltInRegistries.ITEM) {
            event.register(item, decorator);
        }
    }
}
