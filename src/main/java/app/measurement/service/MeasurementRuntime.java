package app.measurement.service;

import android.content.Context;

/**
 * What the analytics service's parts share: the context, the log and the worker thread.
 */
public final class MeasurementRuntime {
    public final Context context;
    private final Logger logger = new Logger();
    private final TaskExecutor taskExecutor = new TaskExecutor();

    public MeasurementRuntime(Context context) {
        this.context = context;
    }

    public Logger getLogger() {
        return logger;
    }

    public TaskExecutor getTaskExecutor() {
        return taskExecutor;
    }
}
