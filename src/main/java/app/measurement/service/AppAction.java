/*
 * Runs as one step on an app's in-memory data on the analytics worker thread, either opening its
 * session or wiping its logged events and user properties. MeasurementServiceImpl queues it for
 * beginSession and waits for it in resetAnalyticsData.
 */
package app.measurement.service;

/**
 * Kind 0 resets the app's events and user properties; kind 1 begins its session.
 */
public final class AppAction implements Runnable {
    public final MeasurementServiceImpl service;
    public final AppMetadata appMetadata;
    public final int kind;

    public AppAction(MeasurementServiceImpl service, AppMetadata appMetadata, int kind) {
        this.service = service;
        this.appMetadata = appMetadata;
        this.kind = kind;
    }

    @Override
    public void run() {
        // app() creates the entry if it is absent, so acting on an unknown app leaves an empty
        // record behind.
        MeasurementServiceImpl.AppData app = service.app(appMetadata.appId);
        if (kind == 1) {
            app.inSession = true;
        } else {
            // Any kind other than 1 takes this branch; conditional properties, instance id,
            // consent and session count stay as they were.
            app.events.clear();
            app.properties.clear();
        }
    }
}
