package platform;

import io.nekohasekai.libbox.StringIterator;

/** A string list with nothing in it, such as the system certificates the core is given. */
public final class EmptyStringIterator implements StringIterator {
    @Override
    public int len() {
        return 0;
    }

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public String next() {
        return "";
    }
}
