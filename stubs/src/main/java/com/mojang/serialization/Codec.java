// Stand-in for DataFixerUpper's Codec: turns a value into an NBT tag and back.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.LongTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;

public interface Codec<A> {

    Codec<String> STRING = of(StringTag::new, tag -> ((StringTag) tag).value());
    Codec<Long> LONG = of(LongTag::new, tag -> ((LongTag) tag).value());

    /**
     * Encodes straight to an NBT tag and throws on bad input, unlike DataFixerUpper, where
     * encoding goes through DynamicOps and returns a DataResult.
     */
    Tag encode(A value);

    /** Throws when the tag does not hold an A. */
    A decode(Tag tag);

    static <A> Codec<A> of(Function<A, Tag> encoder, Function<Tag, A> decoder) {
        return new Codec<>() {
            @Override
            public Tag encode(A value) {
                return encoder.apply(value);
            }

            @Override
            public A decode(Tag tag) {
                return decoder.apply(tag);
            }
        };
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(value -> encode(from.apply(value)), tag -> to.apply(decode(tag)));
    }

    default Codec<List<A>> listOf() {
        return of(list -> {
            ListTag out = new ListTag();
            list.forEach(value -> out.add(encode(value)));
            return out;
        }, tag -> {
            List<A> out = new ArrayList<>();
            for (Tag element : (ListTag) tag) {
                out.add(decode(element));
            }
            return List.copyOf(out);
        });
    }

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(name, this);
    }
}
