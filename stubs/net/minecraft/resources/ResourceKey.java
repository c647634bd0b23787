// Stand-in for the game's ResourceKey: the id of an entry in a registry.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation m_135782_) {
}
