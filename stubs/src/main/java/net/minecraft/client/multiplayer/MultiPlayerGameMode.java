// Stand-in for the host's MultiPlayerGameMode: the local player's game type.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.GameType;

public class MultiPlayerGameMode {
    private final GameType gameType;

    public MultiPlayerGameMode(GameType gameType) {
        this.gameType = gameType;
    }

    /** False in creative and spectator. */
    public boolean canHurtPlayer() {
        return gameType == GameType.SURVIVAL || gameType == GameType.ADVENTURE;
    }
}
