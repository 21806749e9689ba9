/*
 * Holds only the MeasurementRuntime it was made with.
 */
package app.measurement.service;

public final class MeasurementManager {
    public final MeasurementRuntime runtime;

    public MeasurementManager(MeasurementRuntime runtime) {
        this.runtime = runtime;
    }
}
