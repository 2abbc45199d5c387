// Stand-in for the host's Level: blocks by position, entities, weather, game rules and chunk data.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.storage.LevelData;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

public class Level {
    public static final ResourceKey<Level> OVERWORLD =
            ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));

    /** A sound played in the level, as the host would send it to the players around. */
    public record Sound(SoundEvent sound, double x, double y, double z) {}

    public final boolean isClientSide;
    public final List<Sound> sounds = new ArrayList<>();
    protected final Map<Long, LevelChunk> chunks = new HashMap<>();
    protected boolean raining;
    protected boolean thundering;
    private final ResourceKey<Level> dimension;
    private final DimensionType dimensionType;
    private final RandomSource random = RandomSource.create(0);
    private final GameRules gameRules = new GameRules();
    private final LevelData levelData = new LevelData();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public Level(boolean clientSide, ResourceKey<Level> dimension, boolean hasSkyLight) {
        this.isClientSide = clientSide;
        this.dimension = dimension;
        this.dimensionType = new DimensionType(hasSkyLight);
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public DimensionType dimensionType() {
        return dimensionType;
    }

    public RandomSource getRandom() {
        return random;
    }

    public GameRules getGameRules() {
        return gameRules;
    }

    public LevelData getLevelData() {
        return levelData;
    }

    public boolean isRaining() {
        return raining;
    }

    public boolean isThundering() {
        return thundering;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        getChunkAt(pos);
        // The stub only stores the state: unlike the host, it calls no onRemove on the replaced
        // block and sends no neighbor or client updates.
        blocks.put(pos, state);
        return true;
    }

    /** True when nothing but air stands above the position. */
    public boolean canSeeSky(BlockPos pos) {
        return blocks.entrySet().stream().noneMatch(entry -> entry.getKey().getX() == pos.getX()
                && entry.getKey().getZ() == pos.getZ() && entry.getKey().getY() > pos.getY()
                && !entry.getValue().isAir());
    }

    /** Loads the chunk on first touch. */
    public LevelChunk getChunkAt(BlockPos pos) {
        return chunks.computeIfAbsent(chunkKey(SectionPos.blockToSectionCoord(pos.getX()),
                SectionPos.blockToSectionCoord(pos.getZ())), key -> new LevelChunk(this));
    }

    public static long chunkKey(int chunkX, int chunkZ) {
        // X goes in the high 32 bits and Z in the low, the reverse of the host's ChunkPos.asLong;
        // chunk (1, 2) gives 0x0000000100000002 here.
        return (long) chunkX << 32 | (chunkZ & 0xFFFFFFFFL);
    }

    /** The live list of the level's entities. */
    public List<Entity> getAllEntities() {
        return entities;
    }

    public boolean addFreshEntity(Entity entity) {
        // The entity is added before the event posts and stays even if a listener cancels it; the
        // host skips a canceled entity.
        entities.add(entity);
        NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this));
        return true;
    }

    public void playSound(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source,
            float volume, float pitch) {
        playSound(player, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    public void playSound(@Nullable Player player, double x, double y, double z, SoundEvent sound,
            SoundSource source, float volume, float pitch) {
        sounds.add(new Sound(sound, x, y, z));
    }
}
