package Z4;

import D3.c_2;

import java.util.HashMap;

import W4.h_2;

public class CallbackBinder {
    public static HashMap sharedInstance;
    public final a_2 source;
    public final h_2 target;

    /**
     * Building a binder overwrites target.a, so a later binder on the same target replaces this
     * callback.
     */
    public CallbackBinder(a_2 source, h_2 target) {
        this.source = source;
        this.target = target;
        // Install a callback that refers back to this binder
        target.a = new c_2(this, 18);
    }
}
