/*
 * Resets one registered app's stored data in the service's app map, as a Runnable keyed by the app
 * id in the given metadata.
 */
package tasks;

import app.measurement.service.AppMetadata;
import app.measurement.service.MeasurementServiceImpl;

/**
 * Kind 5 deletes all the app holds; it stays registered with its instance id.
 */
public final class DispatchTask implements Runnable {
    public final MeasurementServiceImpl service;
    public final AppMetadata appMetadata;
    public final int kind;

    public DispatchTask(MeasurementServiceImpl service, AppMetadata appMetadata, int kind) {
        this.service = service;
        this.appMetadata = appMetadata;
        this.kind = kind;
    }

    @Override
    public void run() {
        // An id with no entry is left alone, so this task never adds an app to the map.
        MeasurementServiceImpl.AppData app = service.apps.get(appMetadata.appId);
        if (app != null) {
            // The fresh AppData replaces the old entry whole, so only the instance id copied below
            // carries over.
            MeasurementServiceImpl.AppData emptied = new MeasurementServiceImpl.AppData();
            emptied.appInstanceId = app.appInstanceId;
            service.apps.put(appMetadata.appId, emptied);
        }
    }
}
