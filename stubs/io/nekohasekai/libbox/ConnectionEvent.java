// Stands in for sing-box's libbox ConnectionEvent (core stand-in, in process).
package io.nekohasekai.libbox;

/** A new or changed connection (connection set), or a close notice (id and closedAt only). */
public final class ConnectionEvent {
    private final Connection connection;
    private final String id;
    private final long closedAt;
    private final long uplinkDelta;
    private final long downlinkDelta;

    ConnectionEvent(Connection connection) {
        this(connection, connection.id, 0L, 0L, 0L);
    }

    ConnectionEvent(Connection connection, String id, long closedAt, long uplinkDelta, long downlinkDelta) {
        this.connection = connection;
        this.id = id;
        this.closedAt = closedAt;
        this.uplinkDelta = uplinkDelta;
        this.downlinkDelta = downlinkDelta;
    }

    public Connection getConnection() {
        return connection;
    }

    public String getID() {
        return id;
    }

    public long getClosedAt() {
        return closedAt;
    }

    public long getUplinkDelta() {
        return uplinkDelta;
    }

    public long getDownlinkDelta() {
        return downlinkDelta;
    }
}
