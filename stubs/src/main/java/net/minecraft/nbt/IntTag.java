// Stand-in for the host's IntTag.
package net.minecraft.nbt;

public record IntTag(int value) implements Tag {
    public int getId() {
        return TAG_INT;
    }

    public Tag copy() {
        return this;
    }
}
