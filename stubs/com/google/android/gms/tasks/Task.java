// Stand-in for Play services' Task: a result or failure that completes once, waited on by Tasks.await.
package com.google.android.gms.tasks;

public class Task {
    private boolean complete;
    private Object result;
    private Exception exception;

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized Object getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            // Failure is wrapped in a plain RuntimeException here, where Play services throws
            // RuntimeExecutionException.
            throw new RuntimeException(exception);
        }
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    synchronized boolean complete(Object value, Exception error) {
        if (complete) {
            return false;
        }
        complete = true;
        result = value;
        exception = error;
        notifyAll();
        return true;
    }

    synchronized void waitForCompletion() throws InterruptedException {
        while (!complete) {
            wait();
        }
    }
}
