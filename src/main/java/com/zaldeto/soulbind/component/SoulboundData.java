/*
 * Holds an item owner's UUID and display name, encoded two ways. CODEC writes "owner" and
 * "owner_name" fields for saved data, and STREAM_CODEC writes the UUID then a UTF-8 string for
 * packets. Ownership checks use only the UUID, so a renamed player still matches.
 */
package com.zaldeto.soulbind.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public record SoulboundData(UUID owner, String ownerName) {

    public static final Codec<SoulboundData> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            UUIDUtil.CODEC.fieldOf("owner").forGetter(SoulboundData::owner),
            Codec.STRING.fieldOf("owner_name").forGetter(SoulboundData::ownerName)
    ).apply(inst, SoulboundData::new));

    /**
     * The argument order sets the byte layout, and both sides must agree on it to decode.
     */
    public static final StreamCodec<ByteBuf, SoulboundData> STREAM_CODEC = StreamCodec.composite(
            UUIDUtil.STREAM_CODEC, SoulboundData::owner,
            ByteBufCodecs.STRING_UTF8, SoulboundData::ownerName,
            SoulboundData::new
    );

    /**
     * A null uuid returns false; a null owner throws.
     */
    public boolean isOwner(UUID uuid) {
        return owner.equals(uuid);
    }
}
