// Stand-in for AndroidX fragment's SpecialEffectsController under its obfuscated name: operations and their effects.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class C0_2 {
    /** An operation on one fragment; it completes when its last effect completes. */
    public static class d_2 {
        /** The fragment the operation works on. */
        public final Fragment c;
        public final List<Object> effects = new ArrayList<>();
        private final List<Runnable> completionListeners = new ArrayList<>();
        private boolean complete;

        public d_2(Fragment fragment) {
            this.c = fragment;
        }

        public void addEffect(Object effect) {
            effects.add(effect);
        }

        public void addCompletionListener(Runnable listener) {
            completionListeners.add(listener);
        }

        public boolean isComplete() {
            return complete;
        }

        /** completeEffect: the effect is done; the operation completes once none remain. */
        public void c(Object effect) {
            if (effects.remove(effect) && effects.isEmpty() && !complete) {
                complete = true;
                for (Runnable listener : completionListeners) {
                    listener.run();
                }
            }
        }
    }
}
