// Stands in for sing-box's libbox StringBox (core stand-in, in process).
package io.nekohasekai.libbox;

public final class StringBox {
    public final String value;

    public StringBox(String value) {
        this.value = value;
    }
}
