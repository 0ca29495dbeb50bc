// Stands in for Minecraft's resource manager: finds a resource by its id.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {

    Optional<Resource> getResource(ResourceLocation id);

    interface Resource {
        InputStream open() throws IOException;
    }
}
