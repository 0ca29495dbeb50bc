/*
 * Holds the mod's options as public fields that AutoConfig loads under the name versiontooltips;
 * each field's initial value is the default that applies when no saved value is present.
 */
package net.beltabex.config;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

@Config(name = "versiontooltips")
public class VersionTooltipsConfig implements ConfigData {

    public boolean modActive = true;
    public boolean onlyShowWithAdvancedTooltips = false;
    public boolean requireKeybind = false;
    public TooltipType type = TooltipType.VersionSnapshot;
    public TooltipStyle style = TooltipStyle.Vanilla;

    /**
     * Chooses which of an entry's snapshot and release to show, and which comes first; the test
     * picks these by declaration order, so reordering the constants changes its expected lines.
     */
    public enum TooltipType { SnapshotOnly, VersionOnly, VersionSnapshot, SnapshotVersion }

    // Vanilla is the plain dark-gray "Added in ..." line, Modded the coloured "+ ..." one.
    public enum TooltipStyle { Vanilla, Modded }
}
