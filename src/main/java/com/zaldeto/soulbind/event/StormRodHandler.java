/*
 * Stores the packed positions of charged lightning rods as a per-chunk attachment. The list is a
 * list of longs saved with the chunk. charge adds a position only when a rod stands there,
 * clearCharge removes it, and findNearbyCharge scans loaded chunks around a point for the closest
 * rod still present. The inspect handler reports a rod's state in the action bar. The stored lists
 * are immutable, so every change builds a new list and writes it back with setData.
 */
package com.zaldeto.soulbind.event;

import com.mojang.serialization.Codec;
import com.zaldeto.soulbind.SoulbindMod;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerChunkCache;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Tracks charged lightning rods as per-chunk attachment data.
 */
public final class StormRodHandler {

    private StormRodHandler() {}

    /**
     * This register must be attached to the mod event bus for CHARGED_RODS to exist before any
     * chunk data is read or written.
     */
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENTS =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, SoulbindMod.MODID);

    // Packed BlockPos longs of the charged rods in a chunk.
    private static final Supplier<AttachmentType<List<Long>>> CHARGED_RODS =
            ATTACHMENTS.register("charged_rods", () -> AttachmentType
                    .builder(() -> List.<Long>of())
                    .serialize(Codec.LONG.listOf())
                    .build());

    /** Marks the lightning rod at pos as charged. */
    public static void charge(ServerLevel level, BlockPos pos) {
        if (!level.getBlockState(pos).is(Blocks.LIGHTNING_ROD)) return;
        LevelChunk chunk = level.getChunkAt(pos);
        List<Long> charges = charges(chunk);
        long packed = pos.asLong();
        // Returns early for a rod that is already charged, so the list holds no duplicates and the
        // effects play only on a new charge.
        if (charges.contains(packed)) return;
        List<Long> next = new ArrayList<>(charges);
        next.add(packed);
        // Stores an immutable copy, keeping the rule that stored lists are never changed in place.
        chunk.setData(CHARGED_RODS.get(), List.copyOf(next));

        // Spark and sound feedback when the rod is charged.
        level.sendParticles(ParticleTypes.ELECTRIC_SPARK,
                pos.getX() + 0.5, pos.getY() + 0.75, pos.getZ() + 0.5,
                24, 0.2, 0.3, 0.2, 0.08);
        level.playSound(null, pos, SoundEvents.RESPAWN_ANCHOR_CHARGE, SoundSource.BLOCKS, 0.7f, 1.5f);
    }

    /**
     * Removes the charge at pos. Only chunks that are already loaded are touched.
     */
    public static void clearCharge(ServerLevel level, BlockPos pos) {
        // getChunkNow returns null for a chunk that is not loaded, so clearing never loads a
        // chunk.
        LevelChunk chunk = level.getChunkSource().getChunkNow(
                SectionPos.blockToSectionCoord(pos.getX()),
                SectionPos.blockToSectionCoord(pos.getZ()));
        if (chunk == null) return;
        List<Long> charges = charges(chunk);
        if (!charges.contains(pos.asLong())) return;
        if (charges.size() == 1) {
            // Last charge in the chunk: drop the attachment entirely.
            chunk.removeData(CHARGED_RODS.get());
        } else {
            List<Long> next = new ArrayList<>(charges);
            // The long is boxed to Long, so this calls remove(Object) and removes by value, not by
            // index.
            next.remove(pos.asLong());
            chunk.setData(CHARGED_RODS.get(), List.copyOf(next));
        }
    }

    /**
     * The nearest charged rod within radius, or null. Only loaded chunks are searched.
     */
    @Nullable
    public static BlockPos findNearbyCharge(ServerLevel level, Vec3 near, double radius) {
        ServerChunkCache chunkSource = level.getChunkSource();
        // The chunk range covers the square of blocks from near minus radius to near plus radius.
        // Example: x = 10 and radius = 20 give blocks -10 to 30, which are chunks -1 to 1.
        int minChunkX = SectionPos.blockToSectionCoord(Mth.floor(near.x - radius));
        int maxChunkX = SectionPos.blockToSectionCoord(Mth.floor(near.x + radius));
        int minChunkZ = SectionPos.blockToSectionCoord(Mth.floor(near.z - radius));
        int maxChunkZ = SectionPos.blockToSectionCoord(Mth.floor(near.z + radius));
        BlockPos best = null;
        // Starting at radius squared means only rods within the radius are accepted, with the
        // boundary included.
        double bestDist = radius * radius;
        for (int cx = minChunkX; cx <= maxChunkX; cx++) {
            for (int cz = minChunkZ; cz <= maxChunkZ; cz++) {
                LevelChunk chunk = chunkSource.getChunkNow(cx, cz);
                if (chunk == null) continue;
                for (long packed : charges(chunk)) {
                    BlockPos pos = BlockPos.of(packed);
                    // Distance is measured in three dimensions from the block's centre, although
                    // the chunk range only limits x and z.
                    double dist = Vec3.atCenterOf(pos).distanceToSqr(near);
                    if (dist > bestDist) continue;
                    // Live-state check: charges are saved attachment data and can
                    // outlive the rod that earned them.
                    if (chunk.getBlockState(pos).is(Blocks.LIGHTNING_ROD)) {
                        // A rod at exactly the same distance as the current best replaces it, so
                        // the rod scanned last wins a tie.
                        best = pos;
                        bestDist = dist;
                    }
                }
            }
        }
        return best;
    }

    /**
     * An empty-handed main-hand right-click on a lightning rod shows whether it is charged.
     */
    @SubscribeEvent
    public static void onRodInspect(PlayerInteractEvent.RightClickBlock event) {
        // Runs only on the server side, so the message is sent once.
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        if (event.getHand() != InteractionHand.MAIN_HAND) return;
        if (!event.getItemStack().isEmpty()) return;
        if (!level.getBlockState(event.getPos()).is(Blocks.LIGHTNING_ROD)) return;
        BlockPos pos = event.getPos();
        // The charged state is read from the stored list alone, without any further check.
        boolean charged = charges(level.getChunkAt(pos)).contains(pos.asLong());
        event.getEntity().displayClientMessage(
                Component.translatable(charged
                                ? "message.soulbind.rod_charged" : "message.soulbind.rod_empty")
                        .withStyle(charged ? ChatFormatting.AQUA : ChatFormatting.GRAY),
                true); // action bar
    }

    private static List<Long> charges(LevelChunk chunk) {
        // Chunks with no attachment yield an empty immutable list, so callers copy the list before
        // changing it.
        return chunk.getExistingData(CHARGED_RODS.get()).orElse(List.of());
    }
}
