// Stands in for Minecraft's namespaced id, written "namespace:path".
package net.minecraft.resources;

public record ResourceLocation(String getNamespace, String getPath) {

    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }

    // An id without a namespace is in "minecraft".
    public static ResourceLocation parse(String id) {
        int colon = id.indexOf(':');
        // No character check here; Minecraft throws on invalid ids.
        return colon < 0 ? new ResourceLocation("minecraft", id) : new ResourceLocation(id.substring(0, colon), id.substring(colon + 1));
    }

    public ResourceLocation withSuffix(String suffix) {
        return new ResourceLocation(getNamespace, getPath + suffix);
    }

    @Override
    public String toString() {
        return getNamespace + ":" + getPath;
    }
}
