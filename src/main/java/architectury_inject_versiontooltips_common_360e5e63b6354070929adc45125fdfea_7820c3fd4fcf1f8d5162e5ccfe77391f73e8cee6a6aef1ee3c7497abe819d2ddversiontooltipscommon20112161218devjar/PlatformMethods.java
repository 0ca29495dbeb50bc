package architectury_inject_versiontooltips_common_360e5e63b6354070929adc45125fdfea_7820c3fd4fcf1f8d5162e5ccfe77391f73e8cee6a6aef1ee3c7497abe819d2ddversiontooltipscommon20112161218devjar;

/**
 * Holds a single fixed answer, so every caller of this class sees the same platform name.
 */
public final class PlatformMethods {
    /**
     * {@return the current target, here {@code "neoforge"}}
     */
    public static String getCurrentTarget() {
        return "neoforge";
    }
}
