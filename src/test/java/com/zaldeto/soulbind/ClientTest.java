/*
 * Tests the client-side drawing: the corner icon that marks a bound stack, and the heart HUD that
 * shows storm hearts. icon renders one stack's decorations at (100, 50) on a fresh 320×240
 * GuiGraphics and returns the recorded draws. hud sets the game mode and camera, posts the
 * health-layer Pre, armor-layer Pre and GUI Post events, and records whether the health layer was
 * canceled and how far Gui.leftHeight moved. The player helper raises base max health and adds
 * storm hearts by drinking one potion.
 */
package com.zaldeto.soulbind;

import static org.junit.jupiter.api.Assertions.*;

import com.zaldeto.soulbind.config.SoulbindClientConfig;
import com.zaldeto.soulbind.config.SoulbindConfig;
import com.zaldeto.soulbind.item.ModItems;
import java.lang.reflect.Field;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphics.Draw;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ClientTest extends Host {
    static final Minecraft MC = Minecraft.getInstance();
    static final String ICON = "soulbind:textures/gui/bound_icon.png", STORM = "soulbind:textures/gui/storm_hearts.png";
    /** Health layer canceled, leftHeight advance, after the last hud call. */
    boolean canceled;
    /**
     * Rows of HUD space claimed, as the change in Gui.leftHeight across one hud call; 10 per row
     * in the tests below.
     */
    int advanced;

    @AfterEach
    void resetClient() {
        // Cleared after each test so a later hud call never sees a previous test's game mode or
        // camera.
        MC.gameMode = null;
        MC.setCameraEntity(null);
    }

    static List<Draw> icon(ItemStack stack) {
        GuiGraphics g = new GuiGraphics(320, 240);
        g.renderItemDecorations(MC.font, stack, 100, 50);
        return g.draws;
    }

    /** A survival player with extra base max health and storm hearts, at full health. */
    static ServerPlayer player(int extraHealth, int hearts) {
        ServerPlayer p = player(level(), "A");
        // Base max health is 20 plus the extra, so 42 extra gives 62 health, or 31 hearts.
        p.getAttribute(Attributes.MAX_HEALTH).setBaseValue(20 + extraHealth);
        if (hearts > 0) {
            // Setting hearts-per-potion to the wanted count makes one drink give exactly that many
            // hearts.
            SoulbindConfig.HEARTS_PER_POTION.set(hearts);
            p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.STORM_POTION.get()));
            ModItems.STORM_POTION.get().use(p.level(), p, InteractionHand.MAIN_HAND);
        }
        // Health is set after the potion, so the player is full at whatever maximum applies by
        // then.
        p.setHealth(p.getMaxHealth());
        return p;
    }

    static int leftHeight() throws Exception {
        // leftHeight is private in Gui, so it is read through reflection.
        Field f = Gui.class.getDeclaredField("leftHeight");
        f.setAccessible(true);
        return f.getInt(MC.gui);
    }

    List<Draw> hud(ServerPlayer p, GameType type) throws Exception {
        MC.gameMode = new MultiPlayerGameMode(type);
        MC.setCameraEntity(p);
        GuiGraphics g = new GuiGraphics(320, 240);
        int before = leftHeight();
        // Only the health-layer event decides canceled; the armor and whole-GUI events that follow
        // are posted for their handlers to draw.
        canceled = NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Pre(g, VanillaGuiLayers.PLAYER_HEALTH)).isCanceled();
        NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Pre(g, VanillaGuiLayers.ARMOR_LEVEL));
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(g));
        // The advance covers all three events, taken against the value read before the first one.
        advanced = leftHeight() - before;
        return g.draws;
    }

    List<Draw> hud(ServerPlayer p) throws Exception {
        return hud(p, GameType.SURVIVAL);
    }

    static long count(List<Draw> draws, String id) {
        return draws.stream().filter(d -> d.id().equals(id)).count();
    }

    @Test
    void boundStackGetsPulsingIconBottomRight() {
        List<Draw> draws = icon(TooltipTest.bound(Items.DIAMOND_SWORD));
        assertEquals(1, draws.size());
        Draw d = draws.get(0);
        // For the bottom-right corner the icon sits 8 pixels right of and below the stack origin,
        // at (108, 58).
        assertEquals(List.of(ICON, 108, 58), List.of(d.id(), d.x(), d.y()));
        // With pulsing on, the tint differs from plain white.
        assertNotEquals(0xFFFFFF, d.color());
    }

    @Test
    void iconCornerColorAndSwitches() {
        ItemStack sword = TooltipTest.bound(Items.DIAMOND_SWORD);
        SoulbindClientConfig.PULSE_BOUND_ICON.set(false);
        // Each entry is "corner x y". With the pulse off every icon must be pure white.
        for (String corner : List.of("top_left 100 50", "top_right 108 50", "bottom_left 100 58")) {
            String[] c = corner.split(" ");
            SoulbindClientConfig.BOUND_ICON_CORNER.set(c[0]);
            Draw d = icon(sword).get(0);
            // x and y are compared as strings because split yields strings.
            assertEquals(List.of(c[1], c[2], 0xFFFFFF), List.of("" + d.x(), "" + d.y(), d.color()), c[0]);
        }
        assertEquals(List.of(), icon(new ItemStack(Items.DIAMOND_SWORD)));
        SoulbindClientConfig.SHOW_BOUND_ICON.set(false);
        assertEquals(List.of(), icon(sword));
    }

    @Test
    void autoHudCompressesStormHearts() throws Exception {
        // 20 health plus 5 storm hearts in auto mode: the vanilla health layer is canceled, one
        // row of 10 containers is drawn with 5 storm overlays, and the HUD advances one row (10).
        List<Draw> draws = hud(player(0, 5));
        assertTrue(canceled);
        assertEquals(10, count(draws, "minecraft:hud/heart/container"));
        assertEquals(5, count(draws, STORM));
        assertEquals(10, advanced);
    }

    @Test
    void rowsOffAndAutoModes() throws Exception {
        SoulbindClientConfig.HEARTS_HUD.set("rows");
        List<Draw> draws = hud(player(0, 5));
        // Rows mode gives the storm hearts their own row: 15 containers over two rows, advance 20.
        assertEquals(15, count(draws, "minecraft:hud/heart/container"));
        assertEquals(5, count(draws, STORM));
        assertEquals(20, advanced);
        SoulbindClientConfig.HEARTS_HUD.set("off");
        draws = hud(player(0, 5));
        assertFalse(canceled);
        // Off mode leaves vanilla hearts alone and draws only the badge: the storm icon and a "×5"
        // count.
        assertEquals(List.of(STORM, "\u00D75"), draws.stream().map(Draw::id).toList());
        assertEquals(0, advanced);
        SoulbindClientConfig.SHOW_STORM_BADGE.set(false);
        assertEquals(List.of(), hud(player(0, 5)));
        SoulbindClientConfig.HEARTS_HUD.set("auto");
        // Auto mode with 60 health (30 hearts) still draws 10 containers, but 62 health (31
        // hearts) draws all 31.
        assertEquals(10, count(hud(player(40, 0)), "minecraft:hud/heart/container"));
        assertEquals(31, count(hud(player(42, 0)), "minecraft:hud/heart/container"));
    }

    @Test
    void armorRowAboveHeartsOnlyWithArmor() throws Exception {
        // 30 health with no armor advances one row.
        ServerPlayer p = player(10, 0);
        hud(p);
        assertEquals(10, advanced);
        p.getAttribute(Attributes.ARMOR).setBaseValue(7);
        List<Draw> armor = hud(p).stream().filter(d -> d.id().contains("armor")).toList();
        assertEquals(20, advanced);
        assertEquals(10, armor.size());
        // Armor 7 draws 10 armor icons, the fourth being a half icon (3 full, then half), on the
        // row above the hearts at y = 240 − 39 − 10 = 191; the advance grows to 20.
        assertEquals(List.of("minecraft:hud/armor_half", 240 - 39 - 10), List.of(armor.get(3).id(), armor.get(3).y()));
    }

    @Test
    void nothingAtTwentyHealthOrInCreative() throws Exception {
        // At the plain 20 health, and in creative even with storm hearts, the HUD draws nothing,
        // cancels nothing and claims no space.
        assertEquals(List.of(), hud(player(0, 0)));
        assertEquals(List.of(false, 0), List.of(canceled, advanced));
        assertEquals(List.of(), hud(player(0, 5), GameType.CREATIVE));
        assertEquals(List.of(false, 0), List.of(canceled, advanced));
    }
}
