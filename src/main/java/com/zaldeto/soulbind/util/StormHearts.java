package com.zaldeto.soulbind.util;

import com.zaldeto.soulbind.SoulbindMod;
import com.zaldeto.soulbind.config.SoulbindConfig;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

/**
 * The Storm Hearts system. Each heart is one extra heart on top of normal health.
 *
 * Storage uses the persistent-data PlayerPersisted compound, and is mirrored
 * onto a transient MAX_HEALTH modifier that is replaced on each apply, so it
 * never stacks.
 */
public final class StormHearts {
    private static final String KEY = "soulbind:storm_hearts";
    public static final ResourceLocation MODIFIER_ID =
            ResourceLocation.fromNamespaceAndPath(SoulbindMod.MODID, "storm_hearts");
    public static final double HP_PER_HEART = 2.0;

    private StormHearts() {}

    public static int stored(Player player) {
        return PlayerData.persisted(player).getInt(KEY);
    }

    /** The live bonus count, read back from the applied modifier. */
    public static int count(Player player) {
        AttributeInstance attribute = player.getAttribute(Attributes.MAX_HEALTH);
        if (attribute == null) return 0;
        AttributeModifier modifier = attribute.getModifier(MODIFIER_ID);
        // Converts health points back to hearts, e.g. a 6.0 modifier gives 3 hearts.
        return modifier == null ? 0 : (int) Math.round(modifier.amount() / HP_PER_HEART);
    }

    public static int max() {
        return SoulbindConfig.MAX_STORM_HEARTS.get();
    }

    public static void set(Player player, int amount) {
        // Stored value is kept within 0..max(), e.g. with max 5, setting 8 stores 5.
        PlayerData.persisted(player).putInt(KEY, Mth.clamp(amount, 0, max()));
        apply(player);
    }

    /** Re-applies the stored bonus; safe to call repeatedly. */
    public static void apply(Player player) {
        AttributeInstance attribute = player.getAttribute(Attributes.MAX_HEALTH);
        if (attribute == null) return;
        // Removing first keeps at most one modifier with this id. Being transient, it is not
        // saved, so the stored int stays the source of truth.
        attribute.removeModifier(MODIFIER_ID);
        // Clamped again because the configured max may have dropped since the value was stored.
        int clamped = Mth.clamp(stored(player), 0, max());
        if (clamped > 0) {
            attribute.addTransientModifier(new AttributeModifier(
                    MODIFIER_ID, clamped * HP_PER_HEART, AttributeModifier.Operation.ADD_VALUE));
        }
        // Trimming hearts caps current health to the new maximum.
        if (player.getHealth() > player.getMaxHealth()) player.setHealth(player.getMaxHealth());
    }
}
