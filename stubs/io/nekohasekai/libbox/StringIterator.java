// Stands in for sing-box's libbox StringIterator (core stand-in, in process).
package io.nekohasekai.libbox;

public interface StringIterator {
    int len();

    boolean hasNext();

    String next();
}
