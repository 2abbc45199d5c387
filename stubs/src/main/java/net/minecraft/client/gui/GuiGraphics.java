// Stand-in for the host's GuiGraphics: records every blit, sprite and string with its position.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.IItemDecorator;

public class GuiGraphics {
    /** Decorators per item, filled by RegisterItemDecorationsEvent. */
    public static final Map<Item, List<IItemDecorator>> DECORATORS = new HashMap<>();

    /** One recorded draw: kind is blit, sprite or string; id is the texture, sprite or text. */
    public record Draw(String kind, String id, int x, int y, int u, int v, int width, int height, int color) {}

    public final List<Draw> draws = new ArrayList<>();
    private final PoseStack pose = new PoseStack();
    private final int width;
    private final int height;
    private int color = 0xFFFFFF;

    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public PoseStack pose() {
        return pose;
    }

    /** The shader color that multiplies later blits. */
    public void setColor(float red, float green, float blue, float alpha) {
        color = Math.round(red * 255) << 16 | Math.round(green * 255) << 8 | Math.round(blue * 255);
    }

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
            int textureWidth, int textureHeight) {
        draws.add(new Draw("blit", texture.toString(), x, y, (int) u, (int) v, width, height, color));
    }

    public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height) {
        draws.add(new Draw("sprite", sprite.toString(), x, y, 0, 0, width, height, color));
    }

    /**
     * Returns the start x, unlike the host, which returns the x just past the drawn text.
     */
    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        draws.add(new Draw("string", text, x, y, 0, 0, 0, 0, color));
        return x;
    }

    /**
     * Runs only the registered decorators; unlike the host, it draws no stack count, durability
     * bar or cooldown.
     */
    public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {
        if (stack.isEmpty()) return;
        for (IItemDecorator decorator : DECORATORS.getOrDefault(stack.getItem(), List.of())) {
            decorator.render(this, font, stack, x, y);
        }
    }
}
