/*
 * Takes a snapshot of one app's user properties on the analytics worker thread, so the caller can
 * filter it after the call returns.
 */
package app.measurement.service;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Kind 1 gives the app's user properties.
 */
public final class AppQuery implements Callable<List<UserPropertyRecord>> {
    public final MeasurementServiceImpl service;
    public final String appId;
    public final int kind;

    public AppQuery(MeasurementServiceImpl service, String appId, int kind) {
        this.service = service;
        this.appId = appId;
        this.kind = kind;
    }

    @Override
    public List<UserPropertyRecord> call() {
        // Uses apps.get rather than app(), so an unknown app gives an empty list and no new entry;
        // the copy lets the caller iterate once the worker moves on.
        MeasurementServiceImpl.AppData app = service.apps.get(appId);
        return app == null ? new ArrayList<>() : new ArrayList<>(app.properties.values());
    }
}
