package app.measurement.service;

/**
 * A part whose state only the runtime's worker thread may change.
 */
public abstract class WorkerComponent {
    public final MeasurementRuntime runtime;

    public WorkerComponent(MeasurementRuntime runtime) {
        this.runtime = runtime;
    }

    public abstract boolean needsInit();

    public final void checkOnWorkerThread() {
        if (!runtime.getTaskExecutor().isWorkerThread()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
