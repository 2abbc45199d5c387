/*
 * Round-trips SoulboundData through its NBT codec and its network stream codec, checking the saved
 * keys and that decoding gives an equal value.
 */
package com.zaldeto.soulbind;

import static org.junit.jupiter.api.Assertions.*;

import com.zaldeto.soulbind.component.SoulboundData;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.util.Set;
import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import org.junit.jupiter.api.Test;

class SoulboundDataTest extends Host {

    @Test
    void codecsCarryOwnerAndName() {
        // The non-ASCII, underscored name checks that both encodings keep the name intact.
        SoulboundData data = new SoulboundData(UUID.randomUUID(), "Älex_1");
        CompoundTag tag = (CompoundTag) SoulboundData.CODEC.encode(data);
        assertEquals(Set.of("owner", "owner_name"), tag.getAllKeys());
        assertEquals(data, SoulboundData.CODEC.decode(tag));
        ByteBuf buf = Unpooled.buffer();
        SoulboundData.STREAM_CODEC.encode(buf, data);
        assertEquals(data, SoulboundData.STREAM_CODEC.decode(buf));
        // No bytes left means the decode read exactly what the encode wrote.
        assertEquals(0, buf.readableBytes());
    }
}
