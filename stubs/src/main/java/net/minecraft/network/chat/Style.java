// Stand-in for the host's Style: color and bold.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(TextColor color, Boolean bold) {
    public static final Style EMPTY = new Style(null, null);

    public boolean isBold() {
        return Boolean.TRUE.equals(bold);
    }

    public Style withColor(TextColor color) {
        return new Style(color, bold);
    }

    public Style withColor(ChatFormatting formatting) {
        return withColor(TextColor.fromRgb(formatting.getColor()));
    }

    public Style withBold(Boolean bold) {
        return new Style(color, bold);
    }
}
