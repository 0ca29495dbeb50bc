// Stands in for Minecraft's registry: values under their ids, in the order registered.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {

    private final Map<ResourceLocation, Holder.Reference<T>> entries = new LinkedHashMap<>();

    public static <T> T register(Registry<T> registry, String id, T value) {
        ResourceLocation location = ResourceLocation.parse(id);
        registry.entries.put(location, new Holder.Reference<>(new ResourceKey<>(location), value));
        return value;
    }

    public Set<ResourceLocation> keySet() {
        return entries.keySet();
    }

    /**
     * An unregistered value gives null here for every registry, whereas Minecraft's item registry
     * returns its default key, air.
     */
    public ResourceLocation getKey(T value) {
        return entries.values().stream().filter(holder -> holder.value() == value)
                .map(holder -> holder.key().location()).findFirst().orElse(null);
    }

    public Optional<Holder.Reference<T>> get(ResourceLocation id) {
        return Optional.ofNullable(entries.get(id));
    }

    public Stream<Holder.Reference<T>> listElements() {
        return entries.values().stream();
    }
}
