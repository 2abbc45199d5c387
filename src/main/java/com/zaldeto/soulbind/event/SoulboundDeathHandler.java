/*
 * Moves a player's own soulbound items out of their inventory on death, carries them across the
 * death-clone and puts them back on respawn. The death handler saves each bound stack with its
 * slot index into a list under STASH_KEY in the PlayerPersisted compound. The clone handler copies
 * that whole compound to the new player, and the respawn handler reads the list and removes it.
 * Restoring depends on this order: death, then clone, then respawn.
 */
package com.zaldeto.soulbind.event;

import com.zaldeto.soulbind.component.ModDataComponents;
import com.zaldeto.soulbind.component.SoulboundData;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/** Keeps soulbound items on death. */
public final class SoulboundDeathHandler {

    private SoulboundDeathHandler() {
    }

    private static final String STASH_KEY = "soulbind:stash";

    /**
     * Lowest priority makes this run after any handlers registered at higher priorities for the
     * same death.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLivingDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (player.isSpectator()) return;
        // Respect keepInventory if that gamerule is set.
        if (player.level().getGameRules().getBoolean(GameRules.RULE_KEEPINVENTORY)) return;

        Inventory inv = player.getInventory();
        ListTag stash = new ListTag();
        for (int i = 0; i < inv.getContainerSize(); i++) {
            ItemStack stack = inv.getItem(i);
            if (stack.isEmpty()) continue;
            SoulboundData data = stack.get(ModDataComponents.SOULBOUND.get());
            if (data != null && data.isOwner(player.getUUID())) {
                CompoundTag tag = new CompoundTag();
                tag.putInt("Slot", i);
                tag.put("Item", stack.save(player.registryAccess()));
                stash.add(tag);
                // Clearing the slot takes the stack out of the inventory, so the stash holds the
                // only copy.
                inv.setItem(i, ItemStack.EMPTY);
            }
        }
        if (!stash.isEmpty()) {
            // Stores the list only when something was stashed, so a death with no bound items
            // never creates the PlayerPersisted compound.
            getPersistedData(player).put(STASH_KEY, stash);
        }
    }

    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        // Carry the persisted stash over the death-clone.
        if (!event.isWasDeath()) return;
        CompoundTag original = event.getOriginal().getPersistentData();
        // Only PlayerPersisted is copied; other persistent data on the original player is not
        // carried over here.
        if (original.contains("PlayerPersisted")) {
            event.getEntity().getPersistentData().put("PlayerPersisted",
                    original.getCompound("PlayerPersisted").copy());
        }
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        CompoundTag data = getPersistedData(player);
        if (!data.contains(STASH_KEY)) return;

        ListTag stash = data.getList(STASH_KEY, Tag.TAG_COMPOUND);
        // Removing the key before restoring means a later respawn finds no stash and returns
        // early.
        data.remove(STASH_KEY);

        Inventory inv = player.getInventory();
        boolean restored = false;
        for (int i = 0; i < stash.size(); i++) {
            CompoundTag tag = stash.getCompound(i);
            ItemStack stack = ItemStack.parse(player.registryAccess(), tag.getCompound("Item"))
                    .orElse(ItemStack.EMPTY);
            if (stack.isEmpty()) continue;
            restored = true;
            int slot = tag.getInt("Slot");
            // Example: a stack saved from slot 3 goes back into slot 3 if it is empty. If that
            // slot is occupied or out of range, inv.add puts it anywhere it fits, and if that
            // fails it is dropped at the player.
            if (slot >= 0 && slot < inv.getContainerSize() && inv.getItem(slot).isEmpty()) {
                inv.setItem(slot, stack);
            } else if (!inv.add(stack)) {
                player.drop(stack, false);
            }
        }
        // Push the restored items to the client right away.
        if (restored) {
            player.inventoryMenu.broadcastChanges();
        }
    }

    /**
     * Adds an empty PlayerPersisted compound when absent and returns the stored compound, so
     * changes to the result stay in the player's data.
     */
    private static CompoundTag getPersistedData(Player player) {
        CompoundTag persistent = player.getPersistentData();
        if (!persistent.contains("PlayerPersisted")) {
            persistent.put("PlayerPersisted", new CompoundTag());
        }
        return persistent.getCompound("PlayerPersisted");
    }
}
