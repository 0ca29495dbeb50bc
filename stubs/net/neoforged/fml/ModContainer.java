// Stands in for NeoForge's mod container: the extension points a mod registers.
package net.neoforged.fml;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class ModContainer {

    private final Map<Class<?>, Object> extensionPoints = new HashMap<>();

    public <T> void registerExtensionPoint(Class<T> type, T extension) {
        extensionPoints.put(type, extension);
    }

    // The look-up that the mods list makes.
    public <T> Optional<T> getCustomExtension(Class<T> type) {
        return Optional.ofNullable(type.cast(extensionPoints.get(type)));
    }
}
