// Stands in for sing-box's libbox Func (core stand-in, in process).
package io.nekohasekai.libbox;

public interface Func {
    void invoke() throws Exception;
}
