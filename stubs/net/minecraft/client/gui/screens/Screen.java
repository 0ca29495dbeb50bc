// Stands in for Minecraft's screen: only its title.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public record Screen(Component getTitle) {
}
