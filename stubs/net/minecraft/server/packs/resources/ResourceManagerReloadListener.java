// Stands in for Minecraft's resource reload listener.
package net.minecraft.server.packs.resources;

public interface ResourceManagerReloadListener {
    void onResourceManagerReload(ResourceManager resourceManager);
}
