// Stands in for the image loader's lazy call factory: builds the OkHttp client on its first call.
package n1;

import kotlin.Lazy;

import okhttp3.Call;
import okhttp3.Request;

public final class b_2 implements Call.Factory {
    public final Lazy<? extends Call.Factory> delegate;

    public b_2(Lazy<? extends Call.Factory> delegate) {
        this.delegate = delegate;
    }

    @Override
    public Call newCall(Request request) {
        return delegate.getValue().newCall(request);
    }
}
