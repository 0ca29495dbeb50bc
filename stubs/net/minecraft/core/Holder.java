// Stands in for Minecraft's holder: a value that may have a registry key.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {

    Optional<ResourceKey<T>> unwrapKey();

    // The holder that a registry hands out for a registered value.
    record Reference<T>(ResourceKey<T> key, T value) implements Holder<T> {
        public Optional<ResourceKey<T>> unwrapKey() {
            return Optional.of(key);
        }
    }
}
