package com.zaldeto.soulbind.event;

import com.zaldeto.soulbind.SoulbindMod;
import com.zaldeto.soulbind.component.ModDataComponents;
import com.zaldeto.soulbind.config.SoulbindConfig;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Storm Boots: a speed bonus while it thunders, and optional little electric
 * sparks under the owner's feet while they sprint.
 */
public final class StormBootsHandler {

    private StormBootsHandler() {}

    /** Stable id so the speed boost is a single, swappable transient modifier. */
    public static final ResourceLocation SPEED_MODIFIER_ID =
            ResourceLocation.fromNamespaceAndPath(SoulbindMod.MODID, "storm_boots_speed");

    /** Spark cadence while sprinting, in ticks. */
    private static final int SPARK_INTERVAL = 3;

    /**
     * This runs every server tick for every player. The speed state is reconciled each tick, so
     * taking off the boots or the storm ending removes the boost on the next tick.
     */
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        Level level = player.level();
        if (level.isClientSide) return;

        // Any soulbound boots count here, whoever owns them, because isBound checks only that the
        // component is present.
        boolean bound = isBound(player.getItemBySlot(EquipmentSlot.FEET));
        boolean boosted = bound && level.isThundering();
        updateSpeed(player, boosted);

        // Sparks show regardless of the weather.
        if (!bound || !SoulbindConfig.BOOTS_SPRINT_SPARKS.get()) return;
        if (!player.isSprinting() || !player.onGround()) return;
        // With an interval of 3, sparks appear on ticks 0, 3, 6 and so on.
        if (player.tickCount % SPARK_INTERVAL != 0) return;
        if (!(level instanceof ServerLevel serverLevel)) return;
        sparks(serverLevel, player);
    }

    private static boolean isBound(ItemStack stack) {
        return !stack.isEmpty() && stack.has(ModDataComponents.SOULBOUND.get());
    }

    private static void updateSpeed(Player player, boolean boosted) {
        AttributeInstance attr = player.getAttribute(Attributes.MOVEMENT_SPEED);
        if (attr == null) return;
        AttributeModifier existing = attr.getModifier(SPEED_MODIFIER_ID);
        double amount = SoulbindConfig.BOOTS_STORM_SPEED.get();
        // A configured amount of zero or below turns the boost off entirely.
        if (!boosted || amount <= 0) {
            // Drop the boost once it no longer applies.
            if (existing != null) attr.removeModifier(SPEED_MODIFIER_ID);
            return;
        }
        // Config may have changed mid-storm: swap in the fresh value rather than keep the old one.
        if (existing != null && existing.amount() == amount) return;
        attr.removeModifier(SPEED_MODIFIER_ID);
        // ADD_MULTIPLIED_TOTAL scales the final speed: an amount of 0.2 gives 1.2 times speed.
        // Being transient, the modifier is not saved, and the next tick adds it back.
        attr.addTransientModifier(new AttributeModifier(
                SPEED_MODIFIER_ID, amount, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
    }

    private static void sparks(ServerLevel level, Player player) {
        double x = player.getX();
        double y = player.getY() + 0.05;
        double z = player.getZ();
        level.sendParticles(ParticleTypes.ELECTRIC_SPARK, x, y, z, 4, 0.18, 0.02, 0.18, 0.04);
        // A faint end-rod glint alongside the sparks.
        level.sendParticles(ParticleTypes.END_ROD, x, y + 0.08, z, 1, 0.12, 0.01, 0.12, 0.005);
        // The higher, wider burst appears only while it thunders.
        if (level.isThundering()) {
            level.sendParticles(ParticleTypes.ELECTRIC_SPARK, x, y + 0.25, z, 3, 0.22, 0.15, 0.22, 0.08);
        }
    }
}
