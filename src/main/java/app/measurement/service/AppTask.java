package app.measurement.service;

import java.util.UUID;

/**
 * Kind 0 registers the app, taking the metadata's instance id, else keeping its own, else giving it
 * a new one; kind 2 ends its session, counting it.
 */
public final class AppTask implements Runnable {
    public final MeasurementServiceImpl service;
    public final AppMetadata appMetadata;
    public final int kind;

    public AppTask(MeasurementServiceImpl service, AppMetadata appMetadata, int kind) {
        this.service = service;
        this.appMetadata = appMetadata;
        this.kind = kind;
    }

    @Override
    public void run() {
        MeasurementServiceImpl.AppData app = service.app(appMetadata.appId);
        if (kind == 0) {
            if (appMetadata.appInstanceId != null) {
                app.appInstanceId = appMetadata.appInstanceId;
            } else if (app.appInstanceId == null) {
                app.appInstanceId = UUID.randomUUID().toString();
            }
        } else if (app.inSession) {
            app.inSession = false;
            app.sessionCount++;
        }
    }
}
