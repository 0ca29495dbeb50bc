// Stands in for Minecraft's registry key: the id a value is registered under.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
}
