/*
 * Parcelable wrapper around a result callback. Writing it sends a lazily created
 * LocalCallbackBinder, and reading it back stores either the same-process callback object or a new
 * a_2 holding the raw binder. On the writing side, transactions on that binder reach onResult
 * through CallbackBinder.
 */
package app.binder;

import app.binder.a_2;
import app.binder.c_2;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public class CallbackReceiver implements Parcelable {
    public static final Creator<CallbackReceiver> CREATOR = new M0.a_2(13);

    public c_2 binder;
    public final Handler handler;

    /**
     * When not null, this handler is where CallbackBinder posts onResult; a receiver rebuilt from
     * a Parcel always has none.
     */
    public CallbackReceiver(Handler handler) {
        this.handler = handler;
    }

    /**
     * Does nothing here, so results are only observed by overriding it.
     */
    public void onResult(int resultCode, Bundle data) {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The lock ensures concurrent writes create at most one LocalCallbackBinder, so every
        // parcel carries the same binder identity.
        synchronized (this) {
            if (this.binder == null) {
                this.binder = new LocalCallbackBinder(this);
            }
            dest.writeStrongBinder(this.binder.asBinder());
        }
    }

    public CallbackReceiver(Parcel in) {
        this.handler = null;
        IBinder binder = in.readStrongBinder();
        int flags = CallbackBinder.DEFAULT_FLAGS;
        c_2 callback = null;
        if (binder != null) {
            // A binder from this process answers with its local interface object, which is reused
            // directly; otherwise the raw binder goes into the e field of a new a_2, which becomes
            // the callback.
            IInterface queryLocalInterface = binder.queryLocalInterface(c_2.d);
            if (queryLocalInterface != null && (queryLocalInterface instanceof c_2)) {
                callback = (c_2) queryLocalInterface;
            } else {
                a_2 proxyBinder = new a_2();
                proxyBinder.e = binder;
                callback = proxyBinder;
            }
        }
        this.binder = callback;
    }
}
