/*
 * Binder base class that turns incoming transaction code 1 into a result callback on its owning
 * CallbackReceiver. The callback is either posted to the receiver's Handler or run directly on the
 * calling binder thread.
 */
package app.binder;

import app.binder.c_2;

import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class CallbackBinder extends Binder implements c_2 {
    public static final int DEFAULT_FLAGS;

    public CallbackBinder() {
        // Registering this object under its interface descriptor lets queryLocalInterface in the
        // same process hand back this instance, which CallbackReceiver(Parcel) then uses instead
        // of building a wrapper.
        attachInterface(this, d);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = d;
        // Only call transactions carry the interface token. System codes skip the check.
        if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface(descriptor);
        }
        // IBinder.INTERFACE_TRANSACTION replies with the descriptor.
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply.writeString(descriptor);
            return true;
        }
        // Code 1 is the only application code handled here; any other code, including one that
        // passed the token check, falls to Binder's default handling.
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        // The payload order must match the sender: an int result code first, then a typed Bundle
        // that may be null.
        int resultCode = data.readInt();
        Bundle bundle = data.readTypedObject(Bundle.CREATOR);
        // The cast assumes every instance is a LocalCallbackBinder; any other subclass would throw
        // ClassCastException here.
        CallbackReceiver receiver = ((LocalCallbackBinder) this).owner;
        Handler handler = receiver.handler;
        // With a Handler, delivery is queued as a kind-0 DeferredAction so onResult runs on the
        // handler's thread; without one it runs synchronously on the binder thread before the
        // transaction returns.
        if (handler != null) {
            handler.post(new DeferredAction(receiver, resultCode, bundle));
            return true;
        }
        receiver.onResult(resultCode, bundle);
        return true;
    }

    static {
        DEFAULT_FLAGS = 0;
    }
}
