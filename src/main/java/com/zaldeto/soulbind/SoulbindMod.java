/*
 * Sets up the mod when NeoForge constructs it. The constructor hands each deferred register to the
 * mod bus, registers the common config, and subscribes the static event handler classes to the
 * game bus. On a physical client it then passes control to the client setup. These calls have to
 * run in the constructor, before the mod bus fires its registry events.
 */
package com.zaldeto.soulbind;

import com.zaldeto.soulbind.client.SoulbindClient;
import com.zaldeto.soulbind.component.ModDataComponents;
import com.zaldeto.soulbind.config.SoulbindConfig;
import com.zaldeto.soulbind.event.GroundSparkHandler;
import com.zaldeto.soulbind.event.RitualHandler;
import com.zaldeto.soulbind.event.ShardDropHandler;
import com.zaldeto.soulbind.event.SoulboundDeathHandler;
import com.zaldeto.soulbind.event.StormBootsHandler;
import com.zaldeto.soulbind.event.StormHeartsHandler;
import com.zaldeto.soulbind.event.StormRodHandler;
import com.zaldeto.soulbind.event.StormUnbindHandler;
import com.zaldeto.soulbind.event.TooltipHandler;
import com.zaldeto.soulbind.item.ModCreativeTabs;
import com.zaldeto.soulbind.item.ModItems;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;

@Mod(SoulbindMod.MODID)
public class SoulbindMod {

    /**
     * Also serves as the resource namespace for the mod's textures.
     */
    public static final String MODID = "soulbind";

    public SoulbindMod(IEventBus modBus, ModContainer modContainer) {
        ModDataComponents.COMPONENTS.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModCreativeTabs.TABS.register(modBus);
        StormRodHandler.ATTACHMENTS.register(modBus);

        // Only the COMMON spec goes here; the CLIENT spec is registered inside
        // SoulbindClient.init.
        modContainer.registerConfig(ModConfig.Type.COMMON, SoulbindConfig.SPEC);

        // Passing a Class subscribes only its static @SubscribeEvent methods.
        NeoForge.EVENT_BUS.register(ShardDropHandler.class);
        NeoForge.EVENT_BUS.register(RitualHandler.class);
        NeoForge.EVENT_BUS.register(StormRodHandler.class);
        NeoForge.EVENT_BUS.register(SoulboundDeathHandler.class);
        NeoForge.EVENT_BUS.register(StormUnbindHandler.class);
        NeoForge.EVENT_BUS.register(StormHeartsHandler.class);
        NeoForge.EVENT_BUS.register(StormBootsHandler.class);
        NeoForge.EVENT_BUS.register(GroundSparkHandler.class);
        NeoForge.EVENT_BUS.register(TooltipHandler.class);

        // SoulbindClient is referenced only inside this branch, so a dedicated server never loads
        // it.
        if (FMLEnvironment.dist.isClient()) {
            SoulbindClient.init(modBus, modContainer);
        }
    }
}
