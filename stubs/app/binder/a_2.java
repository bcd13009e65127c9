// Stands in for AndroidX's IResultReceiver proxy: sends a result over a remote binder.
package app.binder;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class a_2 implements c_2 {
    public IBinder e;

    @Override
    public IBinder asBinder() {
        return e;
    }

    /** One-way transaction 1 with the result code and bundle, as CallbackBinder reads them. */
    public void send(int resultCode, Bundle data) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeInterfaceToken(d);
            parcel.writeInt(resultCode);
            parcel.writeTypedObject(data, 0);
            e.transact(1, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
    }
}
