// Stand-in for the host's ServerLevel: records the particles it sends.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {

    /** A burst of particles sent to the clients. */
    public record Particles(SimpleParticleType type, double x, double y, double z, int count) {}

    public final List<Particles> particles = new ArrayList<>();
    private final MinecraftServer server;
    private final ServerChunkCache chunkSource = new ServerChunkCache(chunks);
    private int thunderTime;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, boolean hasSkyLight) {
        super(false, dimension, hasSkyLight);
        this.server = server;
        server.addLevel(this);
    }

    public MinecraftServer getServer() {
        return server;
    }

    public ServerChunkCache getChunkSource() {
        return chunkSource;
    }

    public int sendParticles(SimpleParticleType type, double x, double y, double z, int count,
            double xDist, double yDist, double zDist, double speed) {
        // Records instead of sending; the real one returns how many players got it.
        particles.add(new Particles(type, x, y, z, count));
        return count;
    }

    public void setWeatherParameters(int clearTime, int weatherTime, boolean raining, boolean thundering) {
        this.raining = raining;
        this.thundering = thundering;
        // Zero when not thundering; the real method keeps weatherTime either way.
        this.thunderTime = thundering ? weatherTime : 0;
    }

    /** Ticks of thunder set by the last setWeatherParameters. */
    public int getThunderTime() {
        return thunderTime;
    }
}
