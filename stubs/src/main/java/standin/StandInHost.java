// Stand-in for the host's start: loads a mod as NeoForge would, then prints what it registered and the settings it read.
package standin;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Objects;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.RegisterItemDecorationsEvent;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class StandInHost {
    private static ModContainer container;

    private StandInHost() {}

    /** Arguments: the mod's @Mod class. Configs are read from ./config, as the game reads them. */
    public static void main(String[] args) throws Exception {
        ModContainer mod = load(Class.forName(args[0]), Dist.CLIENT, Path.of("config"));
        System.out.println("Registered items:");
        for (Item item : BuiltInRegistries.ITEM) {
            System.out.println("  " + BuiltInRegistries.ITEM.getKey(item));
        }
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
            System.out.println("Creative tab " + BuiltInRegistries.CREATIVE_MODE_TAB.getKey(tab)
                    + " \"" + tab.getDisplayName().getString() + "\":");
            for (ItemStack stack : tab.getDisplayItems()) {
                System.out.println("  " + BuiltInRegistries.ITEM.getKey(stack.getItem()));
            }
        }
        for (ModConfig config : mod.getConfigs()) {
            System.out.println("Config " + config.getFileName() + ":");
            for (ModConfigSpec.ConfigValue<?> value : config.spec().getValues()) {
                System.out.println("  " + String.join(".", value.getPath()) + " = " + value.get());
            }
        }
    }

    /**
     * Constructs the mod with a new mod bus (once per run), fires registration, loads its configs
     * and, on a client, posts RegisterItemDecorationsEvent.
     */
    public static synchronized ModContainer load(Class<?> modClass, Dist dist, Path configDir) throws Exception {
        if (container != null) return container;
        FMLEnvironment.dist = dist;
        // Bootstrap: loading these classes puts the vanilla blocks and items into their registries.
        Objects.requireNonNull(Blocks.AIR);
        Objects.requireNonNull(Items.AIR);
        IEventBus modBus = BusBuilder.builder().build();
        String modId = modClass.getAnnotation(Mod.class).value();
        container = new ModContainer(modId);
        ModList.get().getModIds().add(modId);
        modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);

        for (Registry<?> registry : new Registry<?>[] {BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM,
                BuiltInRegistries.DATA_COMPONENT_TYPE, BuiltInRegistries.CREATIVE_MODE_TAB,
                NeoForgeRegistries.ATTACHMENT_TYPES}) {
            modBus.post(new RegisterEvent(registry));
        }
        loadConfigs(configDir);
        if (dist.isClient()) {
            modBus.post(new RegisterItemDecorationsEvent(GuiGraphics.DECORATORS));
        }
        return container;
    }

    /** Reads <modid>-<type>.toml for every registered config; a missing file gives the defaults. */
    public static void loadConfigs(Path configDir) throws IOException {
        for (ModConfig config : container.getConfigs()) {
            Path file = configDir.resolve(config.getFileName());
            UnmodifiableConfig data = null;
            if (Files.exists(file)) {
                try (Reader reader = Files.newBufferedReader(file)) {
                    data = new TomlParser().parse(reader);
                }
            }
            config.spec().acceptConfig(data);
        }
    }
}
