// Stand-in for NeoForge's AttachmentType: a kind of data held by a chunk; chunks are never saved, so neither default nor codec is kept.
package net.neoforged.neoforge.attachment;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

public final class AttachmentType<T> {
    private AttachmentType() {}

    public static <T> Builder<T> builder(Supplier<T> defaultValue) {
        return new Builder<>();
    }

    public static final class Builder<T> {
        public Builder<T> serialize(Codec<T> codec) {
            return this;
        }

        public AttachmentType<T> build() {
            return new AttachmentType<>();
        }
    }
}
