/*
 * Lists push message kinds, each with a fixed integer code returned by a(), where UNKNOWN is 0 and
 * DISPLAY_NOTIFICATION is 3.
 */
package app.push.model;

import s3.d_2;

public enum MessageType implements d_2 {
    UNKNOWN(0),
    DATA_MESSAGE(1),
    TOPIC(2),
    DISPLAY_NOTIFICATION(3);

    public final int code;

    MessageType(int code) {
        this.code = code;
    }

    @Override
    public final int a() {
        return this.code;
    }
}
