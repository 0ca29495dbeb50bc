// Stands in for Minecraft's potion contents component.
package net.minecraft.world.item.alchemy;

import java.util.Optional;

import net.minecraft.core.Holder;

public record PotionContents(Optional<Holder<Potion>> potion) {
}
