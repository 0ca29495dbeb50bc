// Stands in for NeoForge's key mapping registration event.
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;

public class RegisterKeyMappingsEvent {

    public final List<KeyMapping> mappings = new ArrayList<>();

    public void register(KeyMapping key) {
        mappings.add(key);
    }
}
