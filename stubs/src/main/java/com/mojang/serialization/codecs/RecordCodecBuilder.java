// Stand-in for DataFixerUpper's RecordCodecBuilder: a record codec built from named fields.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.function.BiFunction;
import java.util.function.Function;

import net.minecraft.nbt.CompoundTag;

public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter) {

    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public static final class Instance<O> {
        /**
         * This stub offers only two-field groups, unlike DataFixerUpper, which has group overloads
         * for many more fields.
         */
        public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
            return new P2<>(f1, f2);
        }
    }

    public record P2<O, F1, F2>(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
        public Codec<O> apply(Instance<O> instance, BiFunction<F1, F2, O> constructor) {
            return Codec.of(value -> {
                CompoundTag tag = new CompoundTag();
                tag.put(f1.field().name(), f1.field().codec().encode(f1.getter().apply(value)));
                tag.put(f2.field().name(), f2.field().codec().encode(f2.getter().apply(value)));
                return tag;
            }, tag -> {
                CompoundTag compound = (CompoundTag) tag;
                return constructor.apply(
                        f1.field().codec().decode(compound.get(f1.field().name())),
                        f2.field().codec().decode(compound.get(f2.field().name())));
            });
        }
    }
}
