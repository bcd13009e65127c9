// Stand-in for AndroidX emoji2's background loader callback under its obfuscated name: passes the result on, then stops the executor.
package j0;

import java.nio.ByteBuffer;
import java.util.concurrent.ThreadPoolExecutor;

public final class q_2 implements m_2 {
    public final m_2 callback;
    public final ThreadPoolExecutor executor;

    public q_2(m_2 callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void a(Throwable throwable) {
        try {
            callback.a(throwable);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public void b(ByteBuffer font) {
        try {
            callback.b(font);
        } finally {
            executor.shutdown();
        }
    }
}
