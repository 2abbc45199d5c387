// Stand-in for the host's LongTag.
package net.minecraft.nbt;

public record LongTag(long value) implements Tag {
    public int getId() {
        return TAG_LONG;
    }

    public Tag copy() {
        return this;
    }
}
