package com.zaldeto.soulbind.client;

import com.zaldeto.soulbind.SoulbindMod;
import com.zaldeto.soulbind.config.SoulbindClientConfig;
import com.zaldeto.soulbind.util.StormHearts;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

/**
 * Client GUI for Storm Hearts: health-bar rework for players above 20 max HP,
 * plus the armor bar drawn above it.
 * Health-bar modes:
 *   - "compressed" - 10 fixed slots; extra 20 HP layers are drawn over them as
 *     overflow or storm hearts.
 *   - "rows" - vanilla-like rows.
 *   - "off" - vanilla bar untouched, the storm hearts count is drawn as a badge.
 *   - "auto" - "off" when a listed health-bar mod is loaded, otherwise
 *     "compressed" up to 60 max HP and "rows" above.
 */
public final class StormHeartsHud {

    private StormHeartsHud() {}

    // === Storm hearts: 2 tiers. ===
    private static final ResourceLocation HEARTS =
            ResourceLocation.fromNamespaceAndPath(SoulbindMod.MODID, "textures/gui/storm_hearts.png");
    private static final int TEX_WIDTH = 36;
    private static final int TEX_HEIGHT = 9;
    private static final int STORM_TIERS = 2;

    // === Overflow hearts: 8 tiers, cycled per extra layer. ===
    private static final ResourceLocation OVERFLOW =
            ResourceLocation.fromNamespaceAndPath(SoulbindMod.MODID, "textures/gui/overflow_hearts.png");
    private static final int OVERFLOW_TEX_WIDTH = 144;
    private static final int OVERFLOW_TEX_HEIGHT = 9;
    private static final int OVERFLOW_TIERS = 8;

    // === Layout: same sizes as vanilla. ===
    private static final int ICON = 9;
    private static final int SLOTS = 10;
    private static final int HP_PER_LAYER = 20;
    // Auto mode uses "compressed" up to 60 max HP; above that, "rows".
    private static final int AUTO_COMPRESSED_LIMIT = 60;
    private static final int ROW = 10;

    // Vanilla health is drawn at (leftAlign, height - 39).
    private static final int HEALTH_OFFSET = 39;

    /** Whether a listed health-bar mod is loaded, so auto mode stays out of its way. Read once. */
    private static Boolean foreignHeartsMod;

    /**
     * Private Gui#leftHeight field, resolved once by reflection.
     * Each layer we draw advances it so the layers after it stack above our bar.
     * If the field can't be resolved, the value stays unchanged.
     */
    private static Field leftHeightField;
    private static boolean leftHeightResolved;

    // === Health bar: intercept PLAYER_HEALTH, draw the chosen mode ourselves. ===
    @SubscribeEvent
    public static void onHealthLayer(RenderGuiLayerEvent.Pre event) {
        if (!VanillaGuiLayers.PLAYER_HEALTH.equals(event.getName())) return;
        Player player = activePlayer();
        if (player == null) return;

        String mode = mode(player);
        if (SoulbindClientConfig.HUD_OFF.equals(mode)) return; // vanilla untouched, +storm badge in onGuiPost

        // Once the vanilla layer is canceled, vanilla no longer raises leftHeight for it, so the
        // advance below must follow every custom draw.
        event.setCanceled(true);
        if (SoulbindClientConfig.HUD_ROWS.equals(mode)) renderRows(event.getGuiGraphics(), player);
        else renderCompressed(event.getGuiGraphics(), player);

        // Gui.leftHeight is private; advance it so later layers stack above our bar.
        advanceLeftHeight(barHeight(player, mode));
    }

    // === Armor: drawn ourselves above hearts if armor is visible; otherwise canceled. ===
    @SubscribeEvent
    public static void onArmorLayer(RenderGuiLayerEvent.Pre event) {
        if (!VanillaGuiLayers.ARMOR_LEVEL.equals(event.getName())) return;
        Player player = activePlayer();
        if (player == null) return;

        String mode = mode(player);
        if (SoulbindClientConfig.HUD_OFF.equals(mode)) return;

        // In compressed/rows the vanilla armor layer is always canceled;
        // our own armor row is drawn only when there is armor to show.
        event.setCanceled(true);
        // Only advances leftHeight when an armor row was actually drawn. With no armor, the next
        // layers sit directly above the hearts.
        if (renderArmor(event.getGuiGraphics(), player, barHeight(player, mode))) {
            advanceLeftHeight(ROW);
        }
    }

    // === "Off" + Storm Hearts: a pixel-heart badge with a counter near the vanilla health bar. ===
    @SubscribeEvent
    public static void onGuiPost(RenderGuiEvent.Post event) {
        Player player = activePlayer();
        if (player == null || !SoulbindClientConfig.HUD_OFF.equals(mode(player))) return;
        if (!SoulbindClientConfig.SHOW_STORM_BADGE.get()) return;
        int hearts = StormHearts.count(player);
        if (hearts <= 0) return; // no storm hearts - draw nothing

        GuiGraphics graphics = event.getGuiGraphics();

        int x = graphics.guiWidth() / 2 - 91 - 25;
        int y = graphics.guiHeight() - HEALTH_OFFSET;

        // First tier (tier 0) + count, drawn with shadow.
        drawStorm(graphics, 0, false, x, y);
        graphics.drawString(Minecraft.getInstance().font, "\u00D7" + hearts, x + ICON + 2, y + 1, 0xFF9CD8FF, true);
    }

    // === Shared state and geometry helpers. ===

    private static Player activePlayer() {
        Minecraft mc = Minecraft.getInstance();
        // canHurtPlayer is false in creative and spectator, where vanilla hides hearts, so nothing
        // is drawn there.
        if (mc.gameMode == null || !mc.gameMode.canHurtPlayer()) return null; // CREATIVE/SPECTATOR
        if (!(mc.getCameraEntity() instanceof Player player)) return null;
        // At 20 max HP or less, every handler returns early and the vanilla HUD stays untouched.
        return player.getMaxHealth() > 20.0F ? player : null;
    }

    /** Which mode to apply: fixed (client config) or auto-choice. */
    private static String mode(Player player) {
        String mode;
        try {
            mode = SoulbindClientConfig.HEARTS_HUD.get();
        } catch (Throwable t) {
            // An unreadable client config must not break the HUD - fall back to "auto".
            mode = SoulbindClientConfig.HUD_AUTO;
        }
        // Any value other than "auto" is returned as is. Unknown strings render as compressed,
        // since onHealthLayer treats everything but "rows" and "off" that way.
        if (!SoulbindClientConfig.HUD_AUTO.equals(mode)) return mode; // explicit compressed/rows/off
        if (foreignHeartsMod()) return SoulbindClientConfig.HUD_OFF;  // auto: don't cover a foreign hearts bar
        return player.getMaxHealth() > AUTO_COMPRESSED_LIMIT           // auto
                ? SoulbindClientConfig.HUD_ROWS : SoulbindClientConfig.HUD_COMPRESSED;
    }

    /**
     * Whether any mod from the comma-separated DEFER_TO_MODS list is loaded
     * (used by auto mode only). The result is cached once it could be read.
     */
    private static boolean foreignHeartsMod() {
        // null means the list could not be read yet. Once a result is cached, later config changes
        // are ignored.
        if (foreignHeartsMod != null) return foreignHeartsMod;
        boolean found = false;
        try {
            for (String id : SoulbindClientConfig.DEFER_TO_MODS.get().split(",")) {
                String modId = id.trim();
                if (!modId.isEmpty() && ModList.get().isLoaded(modId)) {
                    found = true;
                    break;
                }
            }
        } catch (Throwable ignored) {
            // config not readable yet: don't cache, retry later
            return false;
        }
        foreignHeartsMod = found;
        return foreignHeartsMod;
    }

    /** Vertical height of the health area: how far the layers above it are pushed up. */
    private static int barHeight(Player player, String mode) {
        if (!SoulbindClientConfig.HUD_ROWS.equals(mode)) return ROW;
        int rows = rows(player);
        // Example: 3 rows gives rowHeight 9, so (3 - 1) * 9 + 10 = 28 px.
        return (rows - 1) * rowHeight(rows) + ROW;
    }

    private static int rows(Player player) {
        // Like Gui.renderPlayerHealth: storm hearts are just a different TEXTURE, so they don't
        // change the slot/row count.
        int healthSlots = Mth.ceil(Mth.ceil(player.getMaxHealth()) / 2.0F);
        int absorbSlots = Mth.ceil(Mth.ceil(player.getAbsorptionAmount()) / 2.0F);
        int slots = healthSlots + absorbSlots;
        return Math.max(1, Mth.ceil(slots / (float) SLOTS));
    }

    /** Rows squeeze together as they grow: 10, 9, 8... down to 3 px per row. */
    private static int rowHeight(int rows) {
        // Example: 9 rows gives 10 - 7 = 3 px. Any further rows stay at 3.
        return Math.max(ROW - (rows - 2), 3);
    }

    // === Mode 1: COMPRESSED - 10 constant slots; extra layers are drawn over them. ===

    private static void renderCompressed(GuiGraphics graphics, Player player) {
        int left = graphics.guiWidth() / 2 - 91;
        int top = graphics.guiHeight() - HEALTH_OFFSET;
        boolean hardcore = player.level().getLevelData().isHardcore();
        ResourceLocation background = vanilla(hardcore ? "container_hardcore" : "container");
        for (int slot = 0; slot < SLOTS; slot++) {
            // Hearts step ICON - 1 = 8 px, so neighbours overlap by one pixel as in vanilla.
            graphics.blitSprite(background, left + slot * (ICON - 1), top, ICON, ICON);
        }

        int health = Mth.ceil(player.getHealth());
        int maxHealth = Mth.ceil(player.getMaxHealth());
        // Example: 50 max HP gives ceil(2.5) = 3 layers. At least one layer is always drawn.
        int layers = Math.max(1, Mth.ceil(maxHealth / (float) HP_PER_LAYER));
        int storm = Mth.clamp(StormHearts.count(player) * 2, 0, maxHealth); // whole hearts → half-hearts
        // stormFrom is the first HP value that counts as storm; the storm range is the top `storm`
        // half-hearts of max health.
        int stormFrom = maxHealth - storm;

        for (int i = 0; i < layers; i++) {
            // Each layer holds up to 20 HP over the same 10 slots, and later layers overdraw
            // earlier ones. With 45 HP, layer 2 shows 5: two full hearts and one half.
            int layerHealth = Mth.clamp(health - i * HP_PER_LAYER, 0, HP_PER_LAYER);
            if (layerHealth <= 0) continue;

            int full = layerHealth / 2;
            boolean half = layerHealth % 2 == 1;

            for (int slot = 0; slot < full; slot++) {
                drawLayerHeart(graphics, player, hardcore, i, storm, stormFrom, false, left + slot * (ICON - 1), top);
            }
            if (half) {
                drawLayerHeart(graphics, player, hardcore, i, storm, stormFrom, true, left + full * (ICON - 1), top);
            }
        }

        // Drawn last so absorption hearts cover the health hearts in the same slots.
        renderAbsorption(graphics, player, left, top);
    }

    /**
     * One heart of layer {@code layer} (0 - the first 20 HP, drawn as vanilla).
     * Higher layers are storm hearts once they start inside the storm range, overflow hearts otherwise.
     */
    private static void drawLayerHeart(GuiGraphics graphics, Player player, boolean hardcore, int layer,
            int storm, int stormFrom, boolean half, int x, int y) {
        if (layer == 0) {
            graphics.blitSprite(vanillaHeart(player, hardcore, half), x, y, ICON, ICON);
            return;
        }
        int slotStart = layer * HP_PER_LAYER;
        // A layer is storm only if its starting HP falls inside the storm range. Example: 60 max
        // HP with 10 storm hearts gives stormFrom 40. Layer 2 (HP 40) is storm tier 0, layer 1 (HP
        // 20) is overflow.
        if (storm > 0 && slotStart >= stormFrom) {
            int tier = Mth.clamp((slotStart - stormFrom) / HP_PER_LAYER, 0, STORM_TIERS - 1);
            drawStorm(graphics, tier, half, x, y);
        } else {
            // layer - 1 so the first extra layer uses overflow tier 0.
            drawOverflow(graphics, layer - 1, half, x, y);
        }
    }

    // === Mode 2: ROWS - vanilla-like rows. ===

    private static void renderRows(GuiGraphics graphics, Player player) {
        int left = graphics.guiWidth() / 2 - 91;
        int top = graphics.guiHeight() - HEALTH_OFFSET;
        boolean hardcore = player.level().getLevelData().isHardcore();

        int health = Mth.ceil(player.getHealth());
        int maxHealth = Mth.ceil(player.getMaxHealth());
        int absorb = Mth.ceil(player.getAbsorptionAmount());
        int healthSlots = Mth.ceil(maxHealth / 2.0F);
        int absorbSlots = Mth.ceil(absorb / 2.0F);
        int slots = healthSlots + absorbSlots;
        int rows = Math.max(1, Mth.ceil(slots / (float) SLOTS));
        int rowH = rowHeight(rows);

        // The last health slots (one per storm heart) take the storm texture;
        // the tier changes every full row of storm hearts.
        int stormHearts = Mth.clamp(StormHearts.count(player), 0, healthSlots);
        int stormFrom = healthSlots - stormHearts;

        ResourceLocation background = vanilla(hardcore ? "container_hardcore" : "container");

        // Drawn from the last slot down, like vanilla; absorption takes the slots after health.
        for (int i = slots - 1; i >= 0; i--) {
            int cx = left + (i % SLOTS) * (ICON - 1);
            int cy = top - (i / SLOTS) * rowH;
            graphics.blitSprite(background, cx, cy, ICON, ICON);
            if (i < healthSlots) {
                // Slot i holds HP 2i+1 and 2i+2. A value of 1 is a half heart, and 2 or more is a
                // full heart.
                int value = health - i * 2;
                if (value > 0) {
                    boolean half = value == 1;
                    if (stormHearts > 0 && i >= stormFrom) {
                        // The tier rises every SLOTS storm hearts. drawStorm clamps it to the last
                        // tier.
                        drawStorm(graphics, (i - stormFrom) / SLOTS, half, cx, cy);
                    } else {
                        graphics.blitSprite(vanillaHeart(player, hardcore, half), cx, cy, ICON, ICON);
                    }
                }
            } else {
                int value = absorb - (i - healthSlots) * 2;
                if (value > 0) {
                    graphics.blitSprite(vanilla(value == 1 ? "absorbing_half" : "absorbing_full"), cx, cy, ICON, ICON);
                }
            }
        }
    }

    /** Absorption hearts for COMPRESSED mode, drawn over the single row of slots. */
    private static void renderAbsorption(GuiGraphics graphics, Player player, int left, int top) {
        int absorb = Mth.ceil(player.getAbsorptionAmount());
        if (absorb <= 0) return;
        // Capped at SLOTS, so absorption beyond 20 is not shown in this mode.
        int full = Math.min(SLOTS, absorb / 2);
        for (int slot = 0; slot < full; slot++) {
            graphics.blitSprite(vanilla("absorbing_full"), left + slot * (ICON - 1), top, ICON, ICON);
        }
        if (absorb % 2 == 1 && full < SLOTS) {
            graphics.blitSprite(vanilla("absorbing_half"), left + full * (ICON - 1), top, ICON, ICON);
        }
    }

    // === Armor (above hearts, while the vanilla layer is canceled). ===

    /**
     * Draws the armor row above the health area using vanilla sprites.
     * Returns false and draws nothing when the player has no armor.
     */
    private static boolean renderArmor(GuiGraphics graphics, Player player, int barHeight) {
        int armor = player.getArmorValue();
        if (armor <= 0) return false;

        int left = graphics.guiWidth() / 2 - 91;
        // Shifted up by the full health-area height so the row sits above the hearts.
        int top = graphics.guiHeight() - HEALTH_OFFSET - barHeight;

        for (int slot = 0; slot < SLOTS; slot++) {
            // Example: 7 armor gives slots 0 to 2 full (1, 3, 5 < 7), slot 3 half (7), and the
            // rest empty.
            int icon = slot * 2 + 1; // odd armor point of this slot, like vanilla
            int x = left + slot * (ICON - 1);
            if (icon < armor) {
                graphics.blitSprite(ResourceLocation.withDefaultNamespace("hud/armor_full"), x, top, ICON, ICON);
            } else if (icon == armor) {
                graphics.blitSprite(ResourceLocation.withDefaultNamespace("hud/armor_half"), x, top, ICON, ICON);
            } else {
                graphics.blitSprite(ResourceLocation.withDefaultNamespace("hud/armor_empty"), x, top, ICON, ICON);
            }
        }
        return true;
    }

    // === Textures ===

    private static void drawStorm(GuiGraphics graphics, int tier, boolean half, int x, int y) {
        // Frames are laid out as tier * 2 + half, each ICON wide: 2 tiers * 2 frames * 9 =
        // TEX_WIDTH 36.
        int frameX = (Mth.clamp(tier, 0, STORM_TIERS - 1) * 2 + (half ? 1 : 0)) * ICON;
        graphics.blit(HEARTS, x, y, frameX, 0, ICON, ICON, TEX_WIDTH, TEX_HEIGHT);
    }

    private static void drawOverflow(GuiGraphics graphics, int tier, boolean half, int x, int y) {
        // 8 tiers * 2 * 9 = 144. The tier wraps modulo 8, so overflow tier 8 reuses frame 0.
        int frameX = (Math.max(0, tier) % OVERFLOW_TIERS * 2 + (half ? 1 : 0)) * ICON;
        graphics.blit(OVERFLOW, x, y, frameX, 0, ICON, ICON, OVERFLOW_TEX_WIDTH, OVERFLOW_TEX_HEIGHT);
    }

    /** Matches the vanilla hud/heart/* sprite convention for current status effects. */
    private static ResourceLocation vanillaHeart(Player player, boolean hardcore, boolean half) {
        String prefix = "";
        // Poison takes precedence over wither, and wither over freezing.
        if (player.hasEffect(MobEffects.POISON)) {
            prefix = "poisoned_";
        } else if (player.hasEffect(MobEffects.WITHER)) {
            prefix = "withered_";
        } else if (player.isFullyFrozen()) {
            prefix = "frozen_";
        }
        return vanilla(prefix + (hardcore ? "hardcore_" : "") + (half ? "half" : "full"));
    }

    private static ResourceLocation vanilla(String heart) {
        return ResourceLocation.withDefaultNamespace("hud/heart/" + heart);
    }

    /** leftHeight += barHeight (for correct stacking of the layers after ours); private, reflection once. */
    private static void advanceLeftHeight(int barHeight) {
        try {
            if (!leftHeightResolved) {
                // Marked before the lookup so a failed lookup is never retried.
                leftHeightResolved = true;
                Field f = Gui.class.getDeclaredField("leftHeight");
                f.setAccessible(true);
                leftHeightField = f;
            }
            if (leftHeightField != null) {
                Gui gui = Minecraft.getInstance().gui;
                leftHeightField.setInt(gui, leftHeightField.getInt(gui) + barHeight);
            }
        } catch (Throwable ignored) {
            // Field missing or not accessible - stop trying.
            leftHeightField = null;
        }
    }
}
