// Stands in for a library's merged Parcelable creator; kind 13 makes CallbackReceiver.
package M0;

import android.os.Parcel;
import android.os.Parcelable;

import app.binder.CallbackReceiver;

public final class a_2 implements Parcelable.Creator<CallbackReceiver> {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public CallbackReceiver createFromParcel(Parcel in) {
        return new CallbackReceiver(in);
    }

    @Override
    public CallbackReceiver[] newArray(int size) {
        return new CallbackReceiver[size];
    }
}
