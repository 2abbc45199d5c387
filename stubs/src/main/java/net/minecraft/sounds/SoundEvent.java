// Stand-in for the host's SoundEvent: a sound by name.
package net.minecraft.sounds;

public record SoundEvent(String name) {
}
