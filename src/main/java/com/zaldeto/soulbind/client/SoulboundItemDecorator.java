package com.zaldeto.soulbind.client;

import com.zaldeto.soulbind.SoulbindMod;
import com.zaldeto.soulbind.component.ModDataComponents;
import com.zaldeto.soulbind.config.SoulbindClientConfig;
import com.zaldeto.soulbind.util.StormText;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.IItemDecorator;

/**
 * Draws a small pixel-art overlay in a corner of soulbound items.
 * Only applied to items with the SOULBOUND component. All styling
 * (position, animation) comes from the client config.
 */
public class SoulboundItemDecorator implements IItemDecorator {

    private static final ResourceLocation ICON =
            ResourceLocation.fromNamespaceAndPath(SoulbindMod.MODID, "textures/gui/bound_icon.png");
    private static final int SIZE = 8;
    private static final int SLOT = 16;

    @Override
    public boolean render(GuiGraphics graphics, Font font, ItemStack stack, int xOffset, int yOffset) {
        // The component is checked first, so ordinary stacks return before any config is read.
        if (stack.isEmpty() || !stack.has(ModDataComponents.SOULBOUND.get())) {
            return false;
        }
        if (!SoulbindClientConfig.SHOW_BOUND_ICON.get()) {
            return false;
        }

        // Corner from config; anything unrecognized falls back to top-left.
        String corner = SoulbindClientConfig.BOUND_ICON_CORNER.get();
        boolean right = SoulbindClientConfig.BOTTOM_RIGHT.equals(corner)
                || SoulbindClientConfig.TOP_RIGHT.equals(corner);
        boolean bottom = SoulbindClientConfig.BOTTOM_RIGHT.equals(corner)
                || SoulbindClientConfig.BOTTOM_LEFT.equals(corner);
        // The SIZE icon sits inside a SLOT-wide slot, so a right or bottom corner shifts by 16 - 8
        // = 8. With xOffset 100, a right corner draws at x 108.
        int x = xOffset + (right ? SLOT - SIZE : 0);
        int y = yOffset + (bottom ? SLOT - SIZE : 0);

        // Icon color: white, or the pulsing storm color if enabled. Alpha is NOT pulsed.
        int color = SoulbindClientConfig.PULSE_BOUND_ICON.get()
                ? StormText.pulseColor()
                : 0xFFFFFF;
        float r = ((color >> 16) & 0xFF) / 255f;
        float g = ((color >> 8) & 0xFF) / 255f;
        float b = (color & 0xFF) / 255f;

        // Blit at Z 250 - above items and stack count. The icon is multiplied by the color.
        graphics.pose().pushPose();
        graphics.pose().translate(0, 0, 250);
        graphics.setColor(r, g, b, 1f);
        graphics.blit(ICON, x, y, 0, 0, SIZE, SIZE, SIZE, SIZE);
        // Reset the shader color to white, or later GUI draws would stay tinted.
        graphics.setColor(1f, 1f, 1f, 1f);
        graphics.pose().popPose();
        // Returns false because no render state is left modified; the color was already reset
        // above.
        return false;
    }
}
