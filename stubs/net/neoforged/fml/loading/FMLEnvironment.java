// Stands in for NeoForge's environment: the stand-in game is the physical client.
package net.neoforged.fml.loading;

public class FMLEnvironment {

    /**
     * Always the client here; NeoForge sets the real side at launch.
     */
    public static Dist dist = Dist.CLIENT;

    public enum Dist {
        CLIENT, DEDICATED_SERVER;

        public boolean isClient() {
            return this == CLIENT;
        }
    }
}
