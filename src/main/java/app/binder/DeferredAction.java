/*
 * Runnable that stores one of three deferred calls, chosen by kind, in the shared fields first,
 * second and number, whose meaning changes with kind. CallbackBinder posts kind 0 so that a result
 * code and Bundle reach CallbackReceiver.onResult on a Handler thread.
 */
package app.binder;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class DeferredAction implements Runnable {
    public final int kind;

    public DeferredAction(TextView textView, Typeface typeface, int i) {
        this.kind = 2;
        this.first = textView;
        this.second = typeface;
        this.number = i;
    }

    public DeferredAction(BottomSheetBehavior bottomSheetBehavior, View view, int i) {
        this.kind = 1;
        this.second = bottomSheetBehavior;
        this.first = view;
        this.number = i;
    }

    public DeferredAction(CallbackReceiver callbackReceiver, int i, Bundle bundle) {
        this.kind = 0;
        this.second = callbackReceiver;
        this.number = i;
        this.first = bundle;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 delivers a result and kind 1 calls J with the stored view, number and false. The
        // default branch covers kind 2, the only other value the constructors set, and applies
        // number as the typeface style.
        switch (this.kind) {
            case 0:
                int i2 = this.number;
                Bundle bundle = (Bundle) this.first;
                ((CallbackReceiver) this.second).onResult(i2, bundle);
                return;
            case 1:
                ((BottomSheetBehavior) this.second).J((View) this.first, this.number, false);
                return;
            default:
                ((TextView) this.first).setTypeface((Typeface) this.second, this.number);
                return;
        }
    }

    public final int number;
    /**
     * These fields are untyped so one class can serve all three kinds; each branch of run casts
     * them back to the types its constructor stored.
     */
    public final Object second;
    public final Object first;
}
