// Stands in for NeoForge's event collecting client reload listeners.
package net.neoforged.neoforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;

public class AddClientReloadListenersEvent {

    public final Map<ResourceLocation, ResourceManagerReloadListener> listeners = new LinkedHashMap<>();

    public void addListener(ResourceLocation id, ResourceManagerReloadListener listener) {
        listeners.put(id, listener);
    }
}
