// Stand-in for Play services' Tasks: completed tasks, tasks run on an executor, and blocking await.
package com.google.android.gms.tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class Tasks {
    private Tasks() {
    }

    public static Task forResult(Object result) {
        TaskCompletionSource source = new TaskCompletionSource();
        source.setResult(result);
        return source.getTask();
    }

    public static Task call(Executor executor, Callable callable) {
        TaskCompletionSource source = new TaskCompletionSource();
        executor.execute(() -> {
            try {
                source.setResult(callable.call());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    public static Object await(Task task) throws ExecutionException, InterruptedException {
        // No main-thread check here; Play services' Tasks.await throws IllegalStateException when
        // called on the main thread.
        task.waitForCompletion();
        if (task.isSuccessful()) {
            return task.getResult();
        }
        throw new ExecutionException(task.getException());
    }
}
