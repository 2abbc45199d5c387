// Stand-in for the host's StringTag.
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
    public int getId() {
        return TAG_STRING;
    }

    public Tag copy() {
        return this;
    }
}
