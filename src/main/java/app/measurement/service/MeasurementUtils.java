package app.measurement.service;

public final class MeasurementUtils {
    /**
     * Names the service sets itself start with an underscore.
     */
    public static boolean isInternalName(String name) {
        return name != null && name.startsWith("_");
    }
}
