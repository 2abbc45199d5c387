// Stand-in for the host's BuiltInRegistries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Holds four registries; the host's BuiltInRegistries has many more.
 */
public final class BuiltInRegistries {
    private BuiltInRegistries() {}

    public static final Registry<Block> BLOCK = new Registry<>(ResourceLocation.withDefaultNamespace("block"));
    public static final Registry<Item> ITEM = new Registry<>(ResourceLocation.withDefaultNamespace("item"));
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE =
            new Registry<>(ResourceLocation.withDefaultNamespace("data_component_type"));
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB =
            new Registry<>(ResourceLocation.withDefaultNamespace("creative_mode_tab"));
}
