// Stand-in for Play services' task continuations (obfuscated names).
package compat;

import com.google.android.gms.tasks.Task;
public interface ListWrapper {
    Object wrapList(Task task);

    Task sendCachedReports(Object result);
}
