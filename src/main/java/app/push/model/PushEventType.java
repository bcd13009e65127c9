/*
 * Lists push event kinds with fixed integer codes returned by a(): unknown is 0, delivered is 1
 * and opened is 2.
 */
package app.push.model;

import s3.d_2;

public enum PushEventType implements d_2 {
    UNKNOWN_EVENT(0),
    MESSAGE_DELIVERED(1),
    MESSAGE_OPEN(2);

    public final int code;

    PushEventType(int code) {
        this.code = code;
    }

    @Override
    public final int a() {
        return this.code;
    }
}
