// Stand-in for the host's MinecraftServer: a tick count and its levels.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    private final List<ServerLevel> levels = new ArrayList<>();
    private int tickCount;

    public int getTickCount() {
        return tickCount;
    }

    public Iterable<ServerLevel> getAllLevels() {
        return levels;
    }

    public void addLevel(ServerLevel level) {
        levels.add(level);
    }

    /** One server tick: the count goes up, then ServerTickEvent.Post is posted. */
    public void tickServer() {
        tickCount++;
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }
}
