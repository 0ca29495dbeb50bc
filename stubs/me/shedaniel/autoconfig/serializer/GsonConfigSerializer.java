// Stands in for AutoConfig's Gson serializer: reads config/<name>.json, first writing the defaults if absent.
package me.shedaniel.autoconfig.serializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

public class GsonConfigSerializer<T extends ConfigData> {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final Path path;
    private final Class<T> type;

    public GsonConfigSerializer(Config definition, Class<T> type) {
        this.path = Path.of("config", definition.name() + ".json");
        this.type = type;
    }

    public T deserialize() {
        try {
            if (Files.exists(path)) return GSON.fromJson(Files.readString(path), type);
            T defaults = type.getConstructor().newInstance();
            Files.createDirectories(path.getParent());
            Files.writeString(path, GSON.toJson(defaults));
            return defaults;
        } catch (IOException | ReflectiveOperationException e) {
            // Failures surface here as IllegalStateException, unlike AutoConfig's serializer,
            // which throws its checked SerializationException.
            throw new IllegalStateException("Could not read " + path, e);
        }
    }
}
