// Stands in for Minecraft's registry access: a world's registries by their keys.
package net.minecraft.core;

import java.util.Map;

import net.minecraft.resources.ResourceKey;

public record RegistryAccess(Map<ResourceKey<?>, Registry<?>> registries) {

    @SuppressWarnings("unchecked")
    public <E> Registry<E> lookupOrThrow(ResourceKey<Registry<E>> key) {
        Registry<?> registry = registries.get(key);
        if (registry == null) throw new IllegalStateException("Missing registry: " + key.location());
        return (Registry<E>) registry;
    }
}
