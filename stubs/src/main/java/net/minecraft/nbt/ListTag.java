// Stand-in for the host's ListTag.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    public int getId() {
        return TAG_LIST;
    }

    public CompoundTag getCompound(int index) {
        // Out-of-range index throws; real gives empty compound.
        return get(index) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public ListTag copy() {
        ListTag out = new ListTag();
        forEach(tag -> out.add(tag.copy()));
        return out;
    }
}
