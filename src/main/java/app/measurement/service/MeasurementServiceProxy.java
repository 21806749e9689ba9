/*
 * Client side of the measurement service binder interface: each method packs its arguments into a
 * data parcel in a fixed order and sends it with a numeric transaction code. Calls without a
 * result go through transactOneway and read nothing back; calls with a result go through
 * transactForReply, copy the value out of the reply and then recycle it. Codes, descriptor and
 * argument order must match what MeasurementServiceStub.onTransact reads for the same code.
 */
package app.measurement.service;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.List;

import ipc.BaseProxy;
import ipc.ParcelHelper;

/**
 * Each method's transaction code and parcel layout are fixed here and must stay in step with the
 * stub's switch.
 */
public final class MeasurementServiceProxy extends BaseProxy implements MeasurementService {
    public MeasurementServiceProxy(IBinder iBinder) {
        // The descriptor must match MeasurementServiceStub's, since both ends use it to identify
        // the interface.
        super(iBinder, "com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override
    public final void beginSession(AppMetadata appMetadata) {
        Parcel data = obtainData();
        // ParcelHelper.writeTyped writes the metadata as a typed Parcelable, and nothing is read
        // back because the call goes through transactOneway.
        ParcelHelper.writeTyped(data, appMetadata);
        transactOneway(6, data);
    }

    @Override
    public final void deleteAppData(AppMetadata appMetadata) {
        Parcel data = obtainData();
        ParcelHelper.writeTyped(data, appMetadata);
        // Codes are not in numeric order across methods; deleteAppData uses 26, which the stub
        // answers with a DispatchTask after checking appId and deepLink.
        transactOneway(26, data);
    }

    @Override
    public final void endSession(AppMetadata appMetadata) {
        Parcel data = obtainData();
        ParcelHelper.writeTyped(data, appMetadata);
        // The stub answers code 20 by requiring a non-empty appId and a non-null deepLink, then
        // running an AppTask through runTaskNow.
        transactOneway(20, data);
    }

    @Override
    public final byte[] getEventPayload(EventParcel event, String appId) {
        Parcel data = obtainData();
        ParcelHelper.writeTyped(data, event);
        data.writeString(appId);
        Parcel reply = transactForReply(9, data);
        // createByteArray copies the payload into a new array, so the reply can be recycled right
        // after.
        byte[] payload = reply.createByteArray();
        reply.recycle();
        return payload;
    }

    @Override
    public final List<TriggerEventParcel> getTriggerEvents(AppMetadata appMetadata, Bundle bundle) {
        Parcel data = obtainData();
        ParcelHelper.writeTyped(data, appMetadata);
        // The metadata goes before the Bundle, matching the stub's read order for code 24.
        ParcelHelper.writeTyped(data, bundle);
        Parcel reply = transactForReply(24, data);
        List<TriggerEventParcel> triggerEvents = reply.createTypedArrayList(TriggerEventParcel.CREATOR);
        reply.recycle();
        return triggerEvents;
    }

    @Override
    public final BundleParcel getAppInstanceMetadata(AppMetadata appMetadata) {
        Parcel data = obtainData();
        ParcelHelper.writeTyped(data, appMetadata);
        Parcel reply = transactForReply(21, data);
        // The stub answers with a 1 or 0 presence marker and writes the BundleParcel only when it
        // is present.
        BundleParcel bundleParcel = ParcelHelper.readTyped(reply, BundleParcel.CREATOR);
        reply.recycle();
        return bundleParcel;
    }

    @Override
    public final void logTimedEvent(long timeMillis, String name, String origin, String appId) {
        Parcel data = obtainData();
        // Argument order is part of the protocol: the stub reads the long first, then name, origin
        // and appId.
        data.writeLong(timeMillis);
        data.writeString(name);
        data.writeString(origin);
        data.writeString(appId);
        transactOneway(10, data);
    }

    @Override
    public final List<UserPropertyParcel> getUserProperties(String origin, String prefix, boolean includeInternal, AppMetadata appMetadata) {
        Parcel data = obtainData();
        data.writeString(origin);
        data.writeString(prefix);
        // The boolean travels as an int, 1 for true and 0 for false, and comes before the
        // metadata, as the stub reads it for code 14.
        data.writeInt(includeInternal ? 1 : 0);
        ParcelHelper.writeTyped(data, appMetadata);
        Parcel reply = transactForReply(14, data);
        // createTypedArrayList yields null if the stub wrote a null list, so callers should allow
        // for a null result.
        List<UserPropertyParcel> properties = reply.createTypedArrayList(UserPropertyParcel.CREATOR);
        reply.recycle();
        return properties;
    }

    @Override
    public final void setUserProperty(UserPropertyParcel property, AppMetadata appMetadata) {
        Parcel data = obtainData();
        ParcelHelper.writeTyped(data, property);
        ParcelHelper.writeTyped(data, appMetadata);
        transactOneway(2, data);
    }

    @Override
    public final void storeEvent(ConditionalPropertyParcel conditionalProperty, AppMetadata appMetadata) {
        Parcel data = obtainData();
        ParcelHelper.writeTyped(data, conditionalProperty);
        ParcelHelper.writeTyped(data, appMetadata);
        transactOneway(12, data);
    }

    @Override
    public final void setConsentDefaults(Bundle bundle, AppMetadata appMetadata) {
        Parcel data = obtainData();
        ParcelHelper.writeTyped(data, bundle);
        ParcelHelper.writeTyped(data, appMetadata);
        transactOneway(19, data);
    }

    @Override
    public final String getAppInstanceId(AppMetadata appMetadata) {
        Parcel data = obtainData();
        ParcelHelper.writeTyped(data, appMetadata);
        Parcel reply = transactForReply(11, data);
        // The reply holds only the instance id string, which may be null.
        String appInstanceId = reply.readString();
        reply.recycle();
        return appInstanceId;
    }

    @Override
    public final List<UserPropertyParcel> getUserPropertiesWithOrigin(String appId, String origin, String prefix, boolean includeInternal) {
        Parcel data = obtainData();
        // Unlike getUserProperties, this variant sends an appId string instead of AppMetadata and
        // puts the flag last.
        data.writeString(appId);
        data.writeString(origin);
        data.writeString(prefix);
        data.writeInt(includeInternal ? 1 : 0);
        Parcel reply = transactForReply(15, data);
        List<UserPropertyParcel> properties = reply.createTypedArrayList(UserPropertyParcel.CREATOR);
        reply.recycle();
        return properties;
    }

    @Override
    public final void registerApp(AppMetadata appMetadata) {
        Parcel data = obtainData();
        ParcelHelper.writeTyped(data, appMetadata);
        transactOneway(4, data);
    }

    @Override
    public final void logEventForApp(EventParcel event, AppMetadata appMetadata) {
        Parcel data = obtainData();
        ParcelHelper.writeTyped(data, event);
        ParcelHelper.writeTyped(data, appMetadata);
        // Event first, then metadata; the stub's code 1 reads them in that order.
        transactOneway(1, data);
    }

    @Override
    public final List<ConditionalPropertyParcel> getConditionalUserProperties(String origin, String prefix, AppMetadata appMetadata) {
        Parcel data = obtainData();
        data.writeString(origin);
        data.writeString(prefix);
        ParcelHelper.writeTyped(data, appMetadata);
        Parcel reply = transactForReply(16, data);
        List<ConditionalPropertyParcel> properties = reply.createTypedArrayList(ConditionalPropertyParcel.CREATOR);
        reply.recycle();
        return properties;
    }

    @Override
    public final void resetAnalyticsData(AppMetadata appMetadata) {
        Parcel data = obtainData();
        ParcelHelper.writeTyped(data, appMetadata);
        transactOneway(25, data);
    }

    @Override
    public final List<ConditionalPropertyParcel> getConditionalUserPropertiesByOrigin(String appId, String origin, String prefix) {
        Parcel data = obtainData();
        // Three strings only, appId first; the stub's code 17 reads the same three in the same
        // order.
        data.writeString(appId);
        data.writeString(origin);
        data.writeString(prefix);
        Parcel reply = transactForReply(17, data);
        List<ConditionalPropertyParcel> properties = reply.createTypedArrayList(ConditionalPropertyParcel.CREATOR);
        reply.recycle();
        return properties;
    }

    @Override
    public final void unregisterApp(AppMetadata appMetadata) {
        Parcel data = obtainData();
        ParcelHelper.writeTyped(data, appMetadata);
        transactOneway(18, data);
    }
}
