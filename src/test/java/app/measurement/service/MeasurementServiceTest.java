/*
 * Drives the measurement service end to end through its binder. Before each test the service is
 * bound under Robolectric, its binder is wrapped in the proxy, and one app with a known instance
 * id is registered. Most checks go through the proxy. call and transact build and send raw two-way
 * transactions, so the service's exceptions reach the test and parcels can be sent in forms the
 * proxy does not write.
 */
package app.measurement.service;

import static app.measurement.service.ParcelsTest.metadata;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import ipc.ParcelHelper;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeasurementServiceTest {
    /**
     * Each raw call writes this interface token first, ahead of its arguments.
     */
    private static final String DESCRIPTOR = "com.google.android.gms.measurement.internal.IMeasurementService";
    private final AppMetadata app = metadata("app", "instance", null);
    private IBinder binder;
    private MeasurementServiceProxy proxy;

    @Before
    public void bind() {
        // setupService creates and starts the service so onBind can hand back its binder.
        binder = Robolectric.setupService(MeasurementAppService.class).onBind(new Intent());
        proxy = new MeasurementServiceProxy(binder);
        proxy.registerApp(app);
    }

    /**
     * Reduces returned properties to their names, so whole lists can be compared with their order
     * included.
     */
    private static List<String> names(List<UserPropertyParcel> properties) {
        return properties.stream().map(property -> property.name).collect(Collectors.toList());
    }

    private Parcel transact(int code, Parcel data) throws Exception {
        Parcel reply = Parcel.obtain();
        binder.transact(code, data, reply, 0);
        // readException rethrows any exception the service wrote into the reply, which the
        // assertThrows checks below rely on. The flag 0 makes the call two-way, so a reply exists.
        reply.readException();
        return reply;
    }

    private static Parcel call() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        return data;
    }

    @Test
    public void appLifecycleConsentAndIdentity() {
        // One begin and end of a session shows up as a session count of 1 in the instance metadata
        // bundle.
        proxy.beginSession(app);
        proxy.endSession(app);
        Bundle consent = new Bundle();
        consent.putString("ad_storage", "granted");
        proxy.setConsentDefaults(consent, app);
        assertEquals("instance", proxy.getAppInstanceId(app));
        Bundle instance = proxy.getAppInstanceMetadata(app).bundle;
        assertEquals("instance", instance.getString("app_instance_id"));
        assertEquals(1L, instance.getLong("session_count"));
        assertEquals("granted", instance.getBundle("consent").getString("ad_storage"));
        // An app that was never registered yields null metadata, not an empty bundle.
        assertNull(proxy.getAppInstanceMetadata(metadata("other", null, null)));

        proxy.unregisterApp(app);
        assertNull(proxy.getAppInstanceId(app));
        AppMetadata beta = metadata("beta", null, null);
        // Registering without an instance id gives beta a generated one. Registering the same way
        // again keeps it, and only an explicit new id replaces it.
        proxy.registerApp(beta);
        String id = proxy.getAppInstanceId(beta);
        proxy.registerApp(beta);
        assertEquals(id, proxy.getAppInstanceId(beta));
        proxy.registerApp(metadata("beta", "renewed", null));
        assertEquals("renewed", proxy.getAppInstanceId(beta));
    }

    @Test
    public void eventsTheirPayloadAndTheirReset() {
        EventParcel event = new EventParcel("open", new Bundle(), "app", 5L);
        proxy.logEventForApp(event, app);
        // Trigger events come back in the order they were logged: the event first, then the timed
        // one with its time of 9.
        proxy.logTimedEvent(9L, "close", "app", "app");
        List<TriggerEventParcel> triggers = proxy.getTriggerEvents(app, new Bundle());
        assertEquals("open", triggers.get(0).name);
        assertEquals(9L, triggers.get(1).timeMillis);

        Parcel payload = Parcel.obtain();
        // The payload is the event's parcel bytes, so it is unmarshalled and rewound to position 0
        // before the creator reads it.
        byte[] bytes = proxy.getEventPayload(event, "app");
        payload.unmarshall(bytes, 0, bytes.length);
        payload.setDataPosition(0);
        assertEquals("open", EventParcel.CREATOR.createFromParcel(payload).name);

        // Reset clears the app's trigger events, and the later query accepts a null bundle.
        proxy.resetAnalyticsData(app);
        assertTrue(proxy.getTriggerEvents(app, null).isEmpty());
    }

    @Test
    public void userPropertiesFilteredByOriginPrefixAndInternalName() {
        proxy.setUserProperty(new UserPropertyParcel("_first_open", "1", "auto"), app);
        proxy.setUserProperty(new UserPropertyParcel("favorite", "red", "app"), app);
        proxy.setUserProperty(new UserPropertyParcel("favorite_size", "9", "auto"), app);
        proxy.setUserProperty(new UserPropertyParcel("level", "3", "app"), app);
        // The null value removes the earlier level, so only three names remain.
        proxy.setUserProperty(new UserPropertyParcel("level", null, "app"), app);
        // With the flag false, the underscore-prefixed _first_open is left out of the app's list.
        assertEquals(List.of("favorite", "favorite_size"), names(proxy.getUserProperties(null, null, false, app)));
        // Filtering by origin auto keeps both auto properties, the internal one included because
        // the flag is true.
        assertEquals(List.of("_first_open", "favorite_size"),
                names(proxy.getUserPropertiesWithOrigin("app", "auto", null, true)));
        // Only favorite has origin app and starts with fav.
        assertEquals(List.of("favorite"), names(proxy.getUserProperties("app", "fav", true, app)));

        // Deleting app data drops the properties but keeps the app registered under its instance
        // id.
        proxy.deleteAppData(app);
        assertTrue(proxy.getUserProperties(null, null, true, app).isEmpty());
        assertEquals("instance", proxy.getAppInstanceId(app));
    }

    @Test
    public void conditionalPropertiesAndRawTransactions() throws Exception {
        proxy.storeEvent(new ConditionalPropertyParcel("app", "app", "goal", "1"), app);
        Parcel data = call();
        // The second property, with origin auto and an underscore name, is sent by a raw
        // transaction that carries only the typed parcel.
        ParcelHelper.writeTyped(data, new ConditionalPropertyParcel("app", "auto", "_goal", "2"));
        transact(13, data);
        // The origin query counts both stored properties, while the app query's first entry is the
        // one stored through the proxy.
        assertEquals("goal", proxy.getConditionalUserProperties("app", null, app).get(0).name);
        assertEquals(2, proxy.getConditionalUserPropertiesByOrigin("app", null, "").size());

        data = call();
        // A raw event with a null bundle and null origin is still stored, and it is the first
        // trigger event because none were logged earlier in this test.
        ParcelHelper.writeTyped(data, new EventParcel("raw", null, null, 1L));
        data.writeString("app");
        data.writeString("app");
        transact(5, data);
        assertEquals("raw", proxy.getTriggerEvents(app, null).get(0).name);

        proxy.setUserProperty(new UserPropertyParcel("_internal", "1", "auto"), app);
        data = call();
        ParcelHelper.writeTyped(data, app);
        // The int 0 after the metadata stands for a false flag, so the only property, the
        // underscore-prefixed one, is filtered out and the reply holds an empty list.
        data.writeInt(0);
        assertTrue(transact(7, data).createTypedArrayList(UserPropertyParcel.CREATOR).isEmpty());
    }

    @Test
    public void stubRejectsANullEventOrPropertyAndEmptyAppIds() {
        // This event is checked afterwards to show that the rejected calls stored nothing ahead of
        // it.
        proxy.logTimedEvent(9L, "close", "app", "app");
        // One-way calls drop the service's exceptions, so these go as two-way transactions.
        for (int code : new int[] {1, 2}) {
            Parcel data = call();
            // A null typed value in the first slot makes the service throw NullPointerException,
            // which readException carries back.
            ParcelHelper.writeTyped(data, null);
            ParcelHelper.writeTyped(data, app);
            assertThrows(NullPointerException.class, () -> transact(code, data));
        }
        assertEquals("close", proxy.getTriggerEvents(app, null).get(0).name);
        for (int code : new int[] {20, 25, 26}) {
            Parcel noId = call();
            // Each of these three calls refuses an empty app id with IllegalArgumentException.
            ParcelHelper.writeTyped(noId, metadata("", null, null));
            assertThrows(IllegalArgumentException.class, () -> transact(code, noId));
        }
    }
}
