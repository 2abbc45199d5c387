// Stand-in for the host's InventoryMenu: there is no client to send the slots to.
package net.minecraft.world.inventory;

public class InventoryMenu {
    public void broadcastChanges() {
    }
}
