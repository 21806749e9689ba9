/*
 * Holds only a reference to the ThrottledTask that owns it.
 */
package app.measurement.service;

public final class RetryTask {
    public final ThrottledTask owner;

    public RetryTask(ThrottledTask owner) {
        this.owner = owner;
    }
}
