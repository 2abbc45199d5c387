/*
 * Base for all the tests: its static block loads the mod once as the client, and each test then
 * reloads the config from an empty directory. The helpers build a new server for every level, with
 * a unique dimension name, so handler state kept per server or level never leaks between tests.
 * Other helpers make players, bind stacks, place items, tick the server and flatten messages to
 * text.
 */
package com.zaldeto.soulbind;

import com.mojang.authlib.GameProfile;
import com.zaldeto.soulbind.component.ModDataComponents;
import com.zaldeto.soulbind.component.SoulboundData;

import java.nio.file.Path;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeEach;

import standin.StandInHost;

/** Loads the mod once, as the stand-in's start does, and plays the host for the tests. */
public abstract class Host {
    /**
     * Counter that gives each level its own dimension name, level_0, level_1 and so on.
     */
    private static int levels;

    static {
        try {
            StandInHost.load(SoulbindMod.class, Dist.CLIENT, Path.of("target/no-config"));
        } catch (Exception e) {
            // Failing to load the mod makes this class, and every test that extends it, fail to
            // initialize.
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Every test starts from the default settings. */
    @BeforeEach
    void defaultSettings() throws Exception {
        // target/no-config holds no config files, so every value takes its default.
        loadConfig(Path.of("target/no-config"));
    }

    protected static void loadConfig(Path dir) throws Exception {
        StandInHost.loadConfigs(dir);
    }

    /** A new server with one level of its own dimension, so no handler state is shared. */
    protected static ServerLevel level(boolean skyLight) {
        ResourceKey<Level> dimension = ResourceKey.create(net.minecraft.core.registries.Registries.DIMENSION,
                ResourceLocation.fromNamespaceAndPath("test", "level_" + levels++));
        // The skyLight flag decides whether the level has a sky, which the clock and the
        // sky-access checks depend on.
        return new ServerLevel(new MinecraftServer(), dimension, skyLight);
    }

    protected static ServerLevel level() {
        return level(true);
    }

    protected static void thunder(ServerLevel level) {
        // No clear time, 6000 ticks of weather, with both rain and thunder on.
        level.setWeatherParameters(0, 6000, true, true);
    }

    protected static ServerPlayer player(ServerLevel level, String name) {
        // The UUID comes from the name alone, so a given name gets the same UUID in every level
        // and across a death clone.
        return new ServerPlayer(level, new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name));
    }

    /** One of the item, bound to the owner as the tome binds it. */
    protected static ItemStack bound(Item item, Player owner) {
        ItemStack stack = new ItemStack(item);
        // The stored name comes from the profile, matching what the tome records.
        stack.set(ModDataComponents.SOULBOUND.get(), new SoulboundData(owner.getUUID(), owner.getGameProfile().getName()));
        return stack;
    }

    protected static SoulboundData data(ItemStack stack) {
        return stack.get(ModDataComponents.SOULBOUND.get());
    }

    protected static ItemEntity onGround(ServerLevel level, ItemStack stack, double x, double z) {
        // Items are placed at height 64.
        ItemEntity item = new ItemEntity(level, x, 64, z, stack);
        level.addFreshEntity(item);
        return item;
    }

    protected static void tick(ServerLevel level, int ticks) {
        // Ticks the whole server; each level has its own server, so only that level advances.
        for (int i = 0; i < ticks; i++) level.getServer().tickServer();
    }

    protected static <T extends Entity> List<T> entities(Level level, Class<T> type) {
        return level.getAllEntities().stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList());
    }

    protected static String text(List<Component> lines) {
        // Messages are joined with newlines and no trailing newline.
        return lines.stream().map(Component::getString).collect(Collectors.joining("\n"));
    }
}
