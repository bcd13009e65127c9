/*
 * Lists client operating systems, each tied to a fixed integer code returned by a(), with
 * UNKNOWN_OS as 0.
 */
package app.push.model;

import s3.d_2;

public enum ClientOs implements d_2 {
    UNKNOWN_OS(0),
    ANDROID(1),
    IOS(2),
    WEB(3);

    public final int code;

    ClientOs(int code) {
        this.code = code;
    }

    @Override
    public final int a() {
        return this.code;
    }
}
