package net.beltabex;

/**
 * Static, so it outlives each test; the test's reset() clears it.
 */
public class nicolesrt {
    // Debug mode, off when the game starts: the missing-data reports only print while it is on.
    public static boolean debug;
}
