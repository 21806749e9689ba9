/*
 * Runs submitted work one item at a time on a single daemon thread and hands back a FutureTask,
 * through which callers can wait for a result or a failure.
 */
package app.measurement.service;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * The one worker thread that the analytics service's tasks run on, in the order given.
 */
public final class TaskExecutor {
    private volatile Thread worker;
    /**
     * The factory records each thread it makes in the volatile field so that isWorkerThread sees
     * it from any thread; daemon status keeps the thread from holding the JVM open.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
        worker = new Thread(task, "Measurement Worker");
        worker.setDaemon(true);
        return worker;
    });

    public <T> FutureTask<T> submit(Callable<T> task) {
        FutureTask<T> future = new FutureTask<>(task);
        executor.execute(future);
        return future;
    }

    public FutureTask<Void> submit(Runnable task) {
        return submit(() -> {
            task.run();
            return null;
        });
    }

    public boolean isWorkerThread() {
        return Thread.currentThread() == worker;
    }
}
