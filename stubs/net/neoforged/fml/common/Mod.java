// Stands in for NeoForge's mod annotation, naming the mod's id.
package net.neoforged.fml.common;

/**
 * Not kept at runtime, unlike NeoForge's Mod annotation.
 */
public @interface Mod {
    String value();
}
