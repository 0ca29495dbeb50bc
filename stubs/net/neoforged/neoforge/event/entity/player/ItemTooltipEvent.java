// Stands in for NeoForge's item tooltip event.
package net.neoforged.neoforge.event.entity.player;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public record ItemTooltipEvent(ItemStack getItemStack, List<Component> getToolTip) {
}
