// Stand-in for the host's Registries: the registry keys.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.Level;

public final class Registries {
    private Registries() {}

    public static final ResourceKey<Registry<DataComponentType<?>>> DATA_COMPONENT_TYPE =
            BuiltInRegistries.DATA_COMPONENT_TYPE.key();
    public static final ResourceKey<Registry<CreativeModeTab>> CREATIVE_MODE_TAB =
            BuiltInRegistries.CREATIVE_MODE_TAB.key();
    public static final ResourceKey<Registry<Level>> DIMENSION =
            ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("dimension"));
}
