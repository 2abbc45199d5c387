// Stand-in for the host's ServerChunkCache: the level's loaded chunks.
package net.minecraft.server.level;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;

public class ServerChunkCache {
    private final Map<Long, LevelChunk> chunks;

    ServerChunkCache(Map<Long, LevelChunk> chunks) {
        this.chunks = chunks;
    }

    /** Null for a chunk that was never loaded. */
    @Nullable
    public LevelChunk getChunkNow(int chunkX, int chunkZ) {
        return chunks.get(Level.chunkKey(chunkX, chunkZ));
    }
}
