/*
 * Stores per-app analytics in a map from app id to AppData and serves the MeasurementService calls
 * against it. Writes are wrapped as tasks and queued with runTask, which returns at once. Reads go
 * through query, which queues a Callable and blocks until the worker thread gives its result.
 * endSession, resetAnalyticsData and deleteAppData use runTaskNow, so they return only after the
 * change is made. Each list returned is newly built and filtered by origin and name prefix through
 * matches.
 */
package app.measurement.service;

import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import checks.Checks;
import tasks.DispatchTask;
import work.PropertyTask;

/**
 * Keeps each app's analytics in memory. Every read and change of that state runs on the
 * runtime's worker thread, in the order the calls came. For registerApp, beginSession,
 * endSession, resetAnalyticsData, deleteAppData and setUserProperty the stub checks the call and
 * queues the task itself; those methods here serve direct callers.
 */
public final class MeasurementServiceImpl extends MeasurementServiceStub {
    public final MeasurementRuntime runtime;
    /**
     * Within this class it is accessed only inside tasks run on the single worker thread, so the
     * plain HashMap is not touched by two threads at once.
     */
    public final Map<String, AppData> apps = new HashMap<>();

    public MeasurementServiceImpl(MeasurementRuntime runtime) {
        this.runtime = runtime;
    }

    /**
     * One app's state: events keeps logging order, and the LinkedHashMaps keep first-insertion
     * order, which replacing a key does not change.
     */
    public static final class AppData {
        /**
         * Set by AppTask on registration; null before that, and again once unregisterApp drops the
         * record.
         */
        public String appInstanceId;
        /**
         * Raised by AppTask only when it ends a session that inSession marks as open, so ending
         * the same session twice counts it once.
         */
        public long sessionCount;
        public boolean inSession;
        /**
         * Replaced whole by setConsentDefaults and null until it is first set.
         */
        public Bundle consent;
        public final List<EventParcel> events = new ArrayList<>();
        public final Map<String, UserPropertyRecord> properties = new LinkedHashMap<>();
        public final Map<String, ConditionalPropertyParcel> conditionalProperties = new LinkedHashMap<>();
    }

    /**
     * The app's data, made when first written.
     */
    public AppData app(String appId) {
        // Only write paths call this; read paths use apps.get, so an unknown app stays absent from
        // the map.
        return apps.computeIfAbsent(appId, id -> new AppData());
    }

    public void checkAppMetadata(AppMetadata appMetadata) {
        // Rejects, through Checks, metadata that is null or has an empty app id, on the caller's
        // thread and before anything is queued.
        Checks.requireNotNull(appMetadata);
        Checks.requireNotEmpty(appMetadata.appId);
    }

    public void runTask(Runnable task) {
        // Returns without waiting; the task runs later, after all earlier tasks.
        runtime.getTaskExecutor().submit(task);
    }

    /**
     * Returns once the task has run.
     */
    public void runTaskNow(Runnable task) {
        // Runs the task through query, so the caller blocks until it has finished, and a failure
        // inside it comes back as IllegalStateException.
        query(() -> {
            task.run();
            return null;
        });
    }

    /**
     * Must not be called from the worker thread, because get would then wait for a task queued
     * behind the one that is waiting.
     */
    private <T> T query(Callable<T> query) {
        FutureTask<T> future = runtime.getTaskExecutor().submit(query);
        try {
            return future.get();
        } catch (InterruptedException | ExecutionException e) {
            // Both interruption and a failure inside the callable reach the caller as an unchecked
            // IllegalStateException wrapping the cause.
            throw new IllegalStateException(e);
        }
    }

    private static boolean matches(String origin, String name, String wantedOrigin, String prefix) {
        // An empty or null wanted origin matches every origin and a null prefix matches every
        // name; for example, origin "" with prefix "ab" accepts "abc" from any origin but rejects
        // "xab".
        return (TextUtils.isEmpty(wantedOrigin) || wantedOrigin.equals(origin))
                && (prefix == null || name.startsWith(prefix));
    }

    @Override
    public void logEventForApp(EventParcel event, AppMetadata appMetadata) {
        Checks.requireNotNull(event);
        checkAppMetadata(appMetadata);
        runTask(() -> app(appMetadata.appId).events.add(event));
    }

    public void logEventForPackage(EventParcel event, String appId, String origin) {
        Checks.requireNotNull(event);
        Checks.requireNotEmpty(appId);
        // Copies the event with the given origin in place of its own, keeping its name, parameters
        // and time.
        runTask(() -> app(appId).events.add(new EventParcel(event.name, event.params, origin, event.timeMillis)));
    }

    @Override
    public void logTimedEvent(long timeMillis, String name, String origin, String appId) {
        Checks.requireNotEmpty(appId);
        // Stored with null parameters.
        runTask(() -> app(appId).events.add(new EventParcel(name, null, origin, timeMillis)));
    }

    /**
     * The event's bytes as they would be sent.
     */
    @Override
    public byte[] getEventPayload(EventParcel event, String appId) {
        // Runs on the calling thread and touches no stored state; the parcel is recycled after
        // marshall has copied its bytes out.
        Parcel parcel = Parcel.obtain();
        event.writeToParcel(parcel, 0);
        byte[] payload = parcel.marshall();
        parcel.recycle();
        return payload;
    }

    @Override
    public List<TriggerEventParcel> getTriggerEvents(AppMetadata appMetadata, Bundle bundle) {
        return query(() -> {
            List<TriggerEventParcel> triggers = new ArrayList<>();
            AppData app = apps.get(appMetadata.appId);
            // An unknown app gives an empty list; otherwise there is one trigger per logged event,
            // in logging order.
            for (EventParcel event : app == null ? new ArrayList<EventParcel>() : app.events) {
                triggers.add(new TriggerEventParcel(event.name, event.timeMillis));
            }
            return triggers;
        });
    }

    @Override
    public void registerApp(AppMetadata appMetadata) {
        runTask(new AppTask(this, appMetadata, 0));
    }

    @Override
    public void unregisterApp(AppMetadata appMetadata) {
        checkAppMetadata(appMetadata);
        // Drops the whole AppData, so a later write recreates it empty, with no instance id and a
        // session count of 0.
        runTask(() -> apps.remove(appMetadata.appId));
    }

    @Override
    public void beginSession(AppMetadata appMetadata) {
        runTask(new AppAction(this, appMetadata, 1));
    }

    @Override
    public void endSession(AppMetadata appMetadata) {
        // Blocks, so once this returns the session count already includes this session.
        runTaskNow(new AppTask(this, appMetadata, 2));
    }

    @Override
    public void resetAnalyticsData(AppMetadata appMetadata) {
        // Blocks until the app's events and user properties are cleared.
        runTaskNow(new AppAction(this, appMetadata, 0));
    }

    @Override
    public void deleteAppData(AppMetadata appMetadata) {
        runTaskNow(new DispatchTask(this, appMetadata, 5));
    }

    @Override
    public String getAppInstanceId(AppMetadata appMetadata) {
        return query(() -> {
            AppData app = apps.get(appMetadata.appId);
            // Null both for an unknown app and for an app whose data exists but which was never
            // registered.
            return app == null ? null : app.appInstanceId;
        });
    }

    /**
     * The app's instance id, session count and consent, or null for an unknown app.
     */
    @Override
    public BundleParcel getAppInstanceMetadata(AppMetadata appMetadata) {
        return query(() -> {
            AppData app = apps.get(appMetadata.appId);
            if (app == null) {
                return null;
            }
            // The consent entry is null when setConsentDefaults was never called for the app.
            Bundle metadata = new Bundle();
            metadata.putString("app_instance_id", app.appInstanceId);
            metadata.putLong("session_count", app.sessionCount);
            metadata.putBundle("consent", app.consent);
            return new BundleParcel(metadata);
        });
    }

    @Override
    public void setConsentDefaults(Bundle bundle, AppMetadata appMetadata) {
        checkAppMetadata(appMetadata);
        // Stores the caller's Bundle itself, replacing any earlier consent.
        runTask(() -> app(appMetadata.appId).consent = bundle);
    }

    @Override
    public void setUserProperty(UserPropertyParcel property, AppMetadata appMetadata) {
        runTask(new PropertyTask(this, property, appMetadata, 3));
    }

    @Override
    public List<UserPropertyParcel> getUserProperties(String origin, String prefix, boolean includeInternal,
            AppMetadata appMetadata) {
        checkAppMetadata(appMetadata);
        return getUserPropertiesWithOrigin(appMetadata.appId, origin, prefix, includeInternal);
    }

    @Override
    public List<UserPropertyParcel> getUserPropertiesWithOrigin(String appId, String origin, String prefix,
            boolean includeInternal) {
        List<UserPropertyParcel> properties = new ArrayList<>();
        // The query copies the records on the worker thread, and filtering then runs on the
        // calling thread over that copy; with includeInternal false a record named "_x" is
        // dropped.
        for (UserPropertyRecord record : query(new AppQuery(this, appId, 1))) {
            if ((includeInternal || !MeasurementUtils.isInternalName(record.name))
                    && matches(record.origin, record.name, origin, prefix)) {
                properties.add(new UserPropertyParcel(record));
            }
        }
        return properties;
    }

    @Override
    public void storeEvent(ConditionalPropertyParcel conditionalProperty, AppMetadata appMetadata) {
        checkAppMetadata(appMetadata);
        // Keyed by the property's name, so a second store under the same name replaces the first
        // but keeps its place in iteration order.
        runTask(() -> app(appMetadata.appId).conditionalProperties.put(conditionalProperty.name, conditionalProperty));
    }

    public void setConditionalProperty(ConditionalPropertyParcel conditionalProperty) {
        Checks.requireNotNull(conditionalProperty);
        Checks.requireNotEmpty(conditionalProperty.appId);
        // Uses the property's own app id, since no metadata is given.
        runTask(() -> app(conditionalProperty.appId).conditionalProperties
                .put(conditionalProperty.name, conditionalProperty));
    }

    @Override
    public List<ConditionalPropertyParcel> getConditionalUserProperties(String origin, String prefix,
            AppMetadata appMetadata) {
        checkAppMetadata(appMetadata);
        return getConditionalUserPropertiesByOrigin(appMetadata.appId, origin, prefix);
    }

    @Override
    public List<ConditionalPropertyParcel> getConditionalUserPropertiesByOrigin(String appId, String origin,
            String prefix) {
        return query(() -> {
            List<ConditionalPropertyParcel> properties = new ArrayList<>();
            AppData app = apps.get(appId);
            // Filters on the worker thread and returns the stored objects themselves, not copies
            // of them.
            for (ConditionalPropertyParcel property : app == null
                    ? new ArrayList<ConditionalPropertyParcel>() : app.conditionalProperties.values()) {
                if (matches(property.origin, property.name, origin, prefix)) {
                    properties.add(property);
                }
            }
            return properties;
        });
    }
}
