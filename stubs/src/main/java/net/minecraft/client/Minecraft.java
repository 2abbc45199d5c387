// Stand-in for the host's Minecraft client: camera entity, game mode, font and GUI.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.world.entity.Entity;

public class Minecraft {
    /**
     * Made once at class load with no world; the real client holds one.
     */
    private static final Minecraft INSTANCE = new Minecraft();

    public MultiPlayerGameMode gameMode;
    public final Gui gui = new Gui();
    public final Font font = new Font();
    private Entity cameraEntity;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public Entity getCameraEntity() {
        return cameraEntity;
    }

    public void setCameraEntity(Entity cameraEntity) {
        this.cameraEntity = cameraEntity;
    }
}
