// Stand-in for AndroidX fragment's default special effects controller under its obfuscated name: its effects.
package androidx.fragment.app;

import android.view.View;

import java.util.Map;

public class f_2 {
    /** The operation an animation belongs to. */
    public static class b_2 {
        public final C0_2.d_2 a;

        public b_2(C0_2.d_2 operation) {
            this.a = operation;
        }
    }

    /** An animation effect of one operation. */
    public static class a_2 {
        public final b_2 c;

        public a_2(b_2 info) {
            this.c = info;
            info.a.addEffect(this);
        }
    }

    /** A transition effect between two fragments. */
    public static class e_2 {
        /** Shared element views by transition name. */
        public final Map<String, View> n;
        /** Whether the transaction is a pop. */
        public final boolean o;

        public e_2(Map<String, View> sharedElements, boolean isPop) {
            this.n = sharedElements;
            this.o = isPop;
        }
    }
}
