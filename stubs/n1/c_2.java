// Stands in for the image loader's shared empty headers.
package n1;

import okhttp3.Headers;

public final class c_2 {
    public static final Headers a = new Headers.Builder().build();
}
