// Stand-in for Firebase data transport's backend settings: the payload encoder and the read timeout.
package transport;

public final class TransportConfig {
    public final Encoder encoder;
    public final int readTimeoutMs;

    public TransportConfig(Encoder encoder, int readTimeoutMs) {
        this.encoder = encoder;
        this.readTimeoutMs = readTimeoutMs;
    }

    /** A data encoder and the settings it encodes with. */
    public static final class Encoder {
        public final Object settings;

        public Encoder(Object settings) {
            this.settings = settings;
        }
    }
}
