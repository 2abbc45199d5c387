/*
 * Declares one item data component type, "soulbound", under the mod's namespace through a deferred
 * register. SOULBOUND resolves to the built type only once COMPONENTS has been registered on the
 * mod event bus and registration has run.
 */
package com.zaldeto.soulbind.component;

import com.zaldeto.soulbind.SoulbindMod;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModDataComponents {

    private ModDataComponents() {}

    public static final DeferredRegister<DataComponentType<?>> COMPONENTS =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, SoulbindMod.MODID);

    /**
     * persistent saves the value with the item stack through CODEC, and networkSynchronized sends
     * it to clients through STREAM_CODEC.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<SoulboundData>> SOULBOUND =
            COMPONENTS.register("soulbound", () -> DataComponentType.<SoulboundData>builder()
                    .persistent(SoulboundData.CODEC)
                    .networkSynchronized(SoulboundData.STREAM_CODEC)
                    .build());
}
