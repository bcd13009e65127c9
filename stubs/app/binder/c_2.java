// Stands in for AndroidX's IResultReceiver binder interface; d is its descriptor.
package app.binder;

import android.os.IInterface;

public interface c_2 extends IInterface {
    String d = "android.support.v4.os.IResultReceiver";
}
