// Stand-in for Firebase Crashlytics' crash manager under its obfuscated name: its worker and the custom keys it keeps.
package E3;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class j {
    /** The worker that changes to the report metadata run on. */
    public final ExecutorService b;
    /** The custom keys reports carry. */
    public final Map<String, String> c = Collections.synchronizedMap(new LinkedHashMap<>());

    public j() {
        this(Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "Crashlytics common worker");
            thread.setDaemon(true);
            return thread;
        }));
    }

    public j(ExecutorService worker) {
        this.b = worker;
    }
}
