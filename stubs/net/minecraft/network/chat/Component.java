// Stands in for Minecraft's chat component: text, formatting and appended parts.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;

public class Component {

    private final String text;
    private ChatFormatting style;
    private final List<Component> siblings = new ArrayList<>();

    private Component(String text) {
        this.text = text;
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public Component withStyle(ChatFormatting style) {
        // Only the last formatting is kept here, whereas Minecraft combines a colour with earlier
        // non-colour formats.
        this.style = style;
        return this;
    }

    public Component append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public String getString() {
        return text + siblings.stream().map(Component::getString).collect(Collectors.joining());
    }

    // Shows each part's formatting, e.g. "[RED]+ [WHITE]20w45a".
    @Override
    public String toString() {
        return (style == null ? "" : "[" + style + "]") + text + siblings.stream().map(Component::toString).collect(Collectors.joining());
    }
}
