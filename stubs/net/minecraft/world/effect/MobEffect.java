// Stand-in for the game's MobEffect.
package net.minecraft.world.effect;

public record MobEffect(String name) {
}
