package com.zaldeto.soulbind.event;

import com.zaldeto.soulbind.util.PlayerData;
import com.zaldeto.soulbind.util.StormHearts;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/** Keeps storm-hearts health in sync on login, respawn, death-clone and dimension change. */
public final class StormHeartsHandler {

    private StormHeartsHandler() {}

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Storm-hearts health is not assumed to survive a relog, so it is reapplied on login.
        if (event.getEntity() instanceof ServerPlayer player) StormHearts.apply(player);
    }

    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        // Copy the player's data over the death-clone; heart health is reapplied on respawn.
        if (event.isWasDeath()) PlayerData.copyOnClone(event.getOriginal(), event.getEntity());
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Max health is applied first so that the heal below fills to the new maximum. In the
        // reverse order, health would be capped at the old maximum.
        StormHearts.apply(player);
        // Start the respawned player at full health.
        player.setHealth(player.getMaxHealth());
    }

    @SubscribeEvent
    public static void onChangeDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        // Reapplied after a dimension change as well.
        if (event.getEntity() instanceof ServerPlayer player) StormHearts.apply(player);
    }
}
