// Stand-in for the host's Gui: keeps the private leftHeight that HUD layers advance.
package net.minecraft.client.gui;

public class Gui {
    private int leftHeight = 39;
}
