// Stands in for NeoForge's client connection events.
package net.neoforged.neoforge.client.event;

public class ClientPlayerNetworkEvent {
    public static class LoggingIn extends ClientPlayerNetworkEvent {
    }
}
