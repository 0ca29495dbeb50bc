// Stands in for NeoForge's event bus: a posted event reaches each listener of its type.
package net.neoforged.bus.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;

public class IEventBus {

    private final List<Map.Entry<Class<?>, Consumer<Object>>> listeners = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <T> void addListener(Consumer<T> listener) {
        // The event type is the listener's parameter type, from a lambda or a method reference.
        listeners.add(Map.entry(TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()), (Consumer<Object>) listener));
    }

    /**
     * Unlike NeoForge, any object posts here, not only events.
     */
    public <T> T post(T event) {
        for (Map.Entry<Class<?>, Consumer<Object>> listener : listeners)
            if (listener.getKey().isInstance(event)) listener.getValue().accept(event);
        return event;
    }
}
