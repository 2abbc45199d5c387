package com.zaldeto.soulbind.util;

import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.TextColor;

/**
 * Storm-themed text shimmer: translated strings are read from the language
 * manager and re-colored character by character into a slow lightning wave.
 */
public final class StormText {
    private StormText() {}

    public static final int COLOR_DEEP = 0x2F8BFF;
    public static final int COLOR_BRIGHT = 0xD6FBFF;
    public static final long CYCLE_MS = 2200;
    public static final float WAVE_LENGTH = 10F;

    /** Translated and shimmered text; a missing key falls back to a plain translatable component. */
    public static Component shimmerTranslatable(String key, boolean bold) {
        Language language = Language.getInstance();
        // Unknown keys skip the shimmer and return a plain translatable component.
        if (!language.has(key)) return Component.translatable(key);
        return shimmer(language.getOrDefault(key), bold);
    }

    /** The wave's current color, pulsing uniformly over time. */
    public static int pulseColor() {
        // Phase runs 0..1 and repeats every 2200 ms, e.g. 1100 ms gives 0.5.
        float phase = (System.currentTimeMillis() % CYCLE_MS) / (float) CYCLE_MS;
        // Maps sine's -1..1 onto 0..1 for the colour blend.
        float wave = (float) ((Math.sin(phase * 2 * Math.PI) + 1) * 0.5);
        return lerpColor(COLOR_DEEP, COLOR_BRIGHT, wave);
    }

    public static Component shimmer(String text, boolean bold) {
        MutableComponent out = Component.empty();
        float phase = (System.currentTimeMillis() % CYCLE_MS) / (float) CYCLE_MS;
        for (int i = 0; i < text.length(); i++) {
            // Each character is offset by i/10 of a cycle, so ten characters span one wave.
            // Subtracting phase moves the wave toward higher indices over time.
            float wave = (float) ((Math.sin((i / WAVE_LENGTH - phase) * 2 * Math.PI) + 1) * 0.5);
            int color = lerpColor(COLOR_DEEP, COLOR_BRIGHT, wave);
            out.append(Component.literal(String.valueOf(text.charAt(i)))
                    .withStyle(s -> s.withColor(TextColor.fromRgb(color)).withBold(bold)));
        }
        return out;
    }

    private static int lerpColor(int a, int b, float t) {
        int ar = (a >> 16) & 0xFF, ag = (a >> 8) & 0xFF, ab = a & 0xFF;
        int br = (b >> 16) & 0xFF, bg = (b >> 8) & 0xFF, bb = b & 0xFF;
        int r = Math.round(ar + (br - ar) * t);
        int g = Math.round(ag + (bg - ag) * t);
        int bl = Math.round(ab + (bb - ab) * t);
        // Gives 0xRRGGBB with no alpha, and each channel stays in 0..255 while t is in 0..1.
        return (r << 16) | (g << 8) | bl;
    }
}
