package com.zaldeto.soulbind.util;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

/** Persistent per-player mod storage, kept across death and respawn. */
public final class PlayerData {
    private static final String KEY = "PlayerPersisted";

    private PlayerData() {}

    /** Mod-specific sub-compound inside the player's persistent data. */
    public static CompoundTag persisted(Player player) {
        CompoundTag all = player.getPersistentData();
        // Created on first access so the returned compound is the stored one and writes to it
        // persist.
        if (!all.contains(KEY)) all.put(KEY, new CompoundTag());
        return all.getCompound(KEY);
    }

    /** Carry persisted data from the old player entity to its clone. */
    public static void copyOnClone(Player oldPlayer, Player newPlayer) {
        CompoundTag old = oldPlayer.getPersistentData();
        if (old.contains(KEY)) {
            // Copied so the old and new entities never share one tag instance.
            newPlayer.getPersistentData().put(KEY, old.getCompound(KEY).copy());
        }
    }
}
