/*
 * Applies one user property change to the app's entry in the service, as a Runnable built from the
 * property, the app metadata and a kind.
 */
package work;

import app.measurement.service.AppMetadata;
import app.measurement.service.MeasurementServiceImpl;
import app.measurement.service.UserPropertyParcel;
import app.measurement.service.UserPropertyRecord;

/**
 * Kind 3 sets the app's user property, or removes it when the value is null.
 */
public final class PropertyTask implements Runnable {
    public final MeasurementServiceImpl service;
    public final UserPropertyParcel property;
    public final AppMetadata appMetadata;
    public final int kind;

    public PropertyTask(MeasurementServiceImpl service, UserPropertyParcel property,
            AppMetadata appMetadata, int kind) {
        this.service = service;
        this.property = property;
        this.appMetadata = appMetadata;
        this.kind = kind;
    }

    @Override
    public void run() {
        MeasurementServiceImpl.AppData app = service.app(appMetadata.appId);
        // A null value means removal, so the same task both sets and clears a property.
        if (property.value == null) {
            app.properties.remove(property.name);
        } else {
            // The record is stored under the property's name, so a later set for that name
            // replaces the earlier one with the new value and origin.
            app.properties.put(property.name,
                    new UserPropertyRecord(property.name, property.value, property.origin));
        }
    }
}
