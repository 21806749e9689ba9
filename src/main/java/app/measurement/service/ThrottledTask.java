/*
 * Worker component that builds a retry task, a rate limiter and a task scheduler around itself,
 * delegates rate checks to the limiter, and keeps a main-looper handler and an active flag that
 * are touched only after a worker-thread check.
 */
package app.measurement.service;

import android.os.Looper;

import ipc.LooperHandler;
import scheduling.TaskScheduler;

public final class ThrottledTask extends WorkerComponent {

    public final RetryTask retryTask;
    public final RateLimiter rateLimiter;
    public final TaskScheduler scheduler;
    public LooperHandler handler;
    public boolean active = true;

    public ThrottledTask(MeasurementRuntime runtime) {
        super(runtime);
        this.retryTask = new RetryTask(this);
        this.rateLimiter = new RateLimiter(this);
        this.scheduler = new TaskScheduler(this);
    }

    public final boolean checkRateLimit(boolean force, boolean record, long nowMillis) {
        return this.rateLimiter.check(force, record, nowMillis);
    }

    /**
     * Checks the worker thread, then creates the main-looper handler on first use and reuses it on
     * later calls.
     */
    public final void ensureHandler() {
        checkOnWorkerThread();
        if (this.handler == null) {
            this.handler = new LooperHandler(Looper.getMainLooper());
        }
    }

    @Override
    public final boolean needsInit() {
        return false;
    }

    /**
     * The worker-thread check comes before the write, and active stays true until this is called.
     */
    public final void setActive(boolean active) {
        checkOnWorkerThread();
        this.active = active;
    }
}
