/*
 * Declares the per-app analytics calls: logging events, setting user and conditional properties,
 * opening and ending sessions, consent defaults and resets, and reads of the stored data.
 */
package app.measurement.service;

import android.os.Bundle;

import java.util.List;

/**
 * The analytics service's calls; MeasurementServiceProxy sends them and MeasurementServiceStub
 * receives them.
 */
public interface MeasurementService {
    void logEventForApp(EventParcel event, AppMetadata appMetadata);

    void setUserProperty(UserPropertyParcel property, AppMetadata appMetadata);

    void registerApp(AppMetadata appMetadata);

    void beginSession(AppMetadata appMetadata);

    byte[] getEventPayload(EventParcel event, String appId);

    void logTimedEvent(long timeMillis, String name, String origin, String appId);

    String getAppInstanceId(AppMetadata appMetadata);

    void storeEvent(ConditionalPropertyParcel conditionalProperty, AppMetadata appMetadata);

    /**
     * Takes the app id from the metadata, while the WithOrigin variant takes it directly; prefix
     * filters names and includeInternal admits underscore names.
     */
    List<UserPropertyParcel> getUserProperties(String origin, String prefix, boolean includeInternal, AppMetadata appMetadata);

    List<UserPropertyParcel> getUserPropertiesWithOrigin(String appId, String origin, String prefix, boolean includeInternal);

    /**
     * The same split for conditional properties: metadata here, a plain app id in the ByOrigin
     * variant.
     */
    List<ConditionalPropertyParcel> getConditionalUserProperties(String origin, String prefix, AppMetadata appMetadata);

    List<ConditionalPropertyParcel> getConditionalUserPropertiesByOrigin(String appId, String origin, String prefix);

    void unregisterApp(AppMetadata appMetadata);

    void setConsentDefaults(Bundle bundle, AppMetadata appMetadata);

    void endSession(AppMetadata appMetadata);

    BundleParcel getAppInstanceMetadata(AppMetadata appMetadata);

    /**
     * Yields one entry per event logged for the app.
     */
    List<TriggerEventParcel> getTriggerEvents(AppMetadata appMetadata, Bundle bundle);

    void resetAnalyticsData(AppMetadata appMetadata);

    void deleteAppData(AppMetadata appMetadata);
}
