/*
 * Plain mutable holder of six public long fields, with no behaviour.
 */
package app.measurement.service;

public final class SessionCounters {
    public long firstTimestamp;
    public long sum;
    public long maxValue;
    public long minValue;
    public long totalCount;
    public long lastTimestamp;
}
