package app.measurement.service;

/**
 * A user property as the service keeps it.
 */
public final class UserPropertyRecord {
    public final String name;
    public final String value;
    public final String origin;

    public UserPropertyRecord(String name, String value, String origin) {
        this.name = name;
        this.value = value;
        this.origin = origin;
    }
}
