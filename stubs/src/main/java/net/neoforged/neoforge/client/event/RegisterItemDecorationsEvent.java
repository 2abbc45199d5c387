// Stand-in for NeoForge's RegisterItemDecorationsEvent (mod bus, client).
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.client.IItemDecorator;

public class RegisterItemDecorationsEvent extends Event {
    private final Map<Item, List<IItemDecorator>> decorators;

    public RegisterItemDecorationsEvent(Map<Item, List<IItemDecorator>> decorators) {
        this.decorators = decorators;
    }

    /**
     * Takes an Item here, while NeoForge's register takes any ItemLike.
     */
    public void register(Item item, IItemDecorator decorator) {
        decorators.computeIfAbsent(item, key -> new ArrayList<>()).add(decorator);
    }
}
