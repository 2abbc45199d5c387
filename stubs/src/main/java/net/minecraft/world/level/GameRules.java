// Stand-in for the host's GameRules: boolean rules by key.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    public static final Key<Boolean> RULE_KEEPINVENTORY = new Key<>("keepInventory");

    public record Key<T>(String id) {}

    private final Map<Key<Boolean>, Boolean> rules = new HashMap<>();

    public boolean getBoolean(Key<Boolean> key) {
        // Unset rules read false; the host uses each rule's default.
        return rules.getOrDefault(key, false);
    }

    public void setBoolean(Key<Boolean> key, boolean value) {
        rules.put(key, value);
    }
}
