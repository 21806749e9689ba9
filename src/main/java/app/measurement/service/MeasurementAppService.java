package app.measurement.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app's analytics service; a client binds to it and wraps the IBinder in
 * MeasurementServiceProxy.
 */
public final class MeasurementAppService extends Service {
    private MeasurementServiceImpl service;

    @Override
    public IBinder onBind(Intent intent) {
        if (service == null) {
            service = new MeasurementServiceImpl(new MeasurementRuntime(this));
        }
        return service;
    }
}
