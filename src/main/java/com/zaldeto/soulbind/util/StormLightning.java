package com.zaldeto.soulbind.util;

import com.zaldeto.soulbind.config.SoulbindConfig;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.phys.Vec3;

/**
 * Spawns Soulbind's storm lightning. Effect bolts are tagged so that they
 * can be told apart from real thunderstorm strikes.
 */
public final class StormLightning {
    private static final String EFFECT_TAG = "soulbind.effect_lightning";

    private StormLightning() {}

    public static void spawn(ServerLevel level, Vec3 pos) {
        LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(level);
        // If the entity cannot be created, nothing spawns.
        if (bolt == null) return;
        bolt.moveTo(pos.x, pos.y, pos.z);
        // The config decides whether the bolt is only visual.
        bolt.setVisualOnly(SoulbindConfig.VISUAL_LIGHTNING_ONLY.get());
        // Tagged before being added, so isEffect sees the tag from the bolt's first tick.
        bolt.addTag(EFFECT_TAG);
        level.addFreshEntity(bolt);
    }

    public static boolean isEffect(LightningBolt bolt) {
        return bolt.getTags().contains(EFFECT_TAG);
    }
}
