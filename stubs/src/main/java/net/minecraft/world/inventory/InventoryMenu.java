// Stand-in for the host's InventoryMenu: counts the syncs it was asked for.
package net.minecraft.world.inventory;

public class InventoryMenu {
    public int broadcasts;

    public void broadcastChanges() {
        broadcasts++;
    }
}
