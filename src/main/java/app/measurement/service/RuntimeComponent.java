package app.measurement.service;

/**
 * A part of the analytics service, made for one runtime.
 */
public abstract class RuntimeComponent {
    public final MeasurementRuntime runtime;

    public RuntimeComponent(MeasurementRuntime runtime) {
        this.runtime = runtime;
    }

    public abstract boolean isEnabled();
}
