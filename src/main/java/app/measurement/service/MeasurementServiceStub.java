/*
 * Server side of the measurement service binder interface: onTransact switches on the transaction
 * code, reads the arguments in the order MeasurementServiceProxy writes them, checks that the
 * parcel was fully read, and calls into MeasurementServiceImpl. Cases without a result break out
 * of the switch and share one final writeNoException; cases with a result write their own reply
 * and return true. Some codes queue work through runTask or runTaskNow instead of calling a
 * service method, and unknown codes return false.
 */
package app.measurement.service;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import checks.Checks;
import ipc.BaseStub;
import ipc.ParcelHelper;
import tasks.DispatchTask;
import work.PropertyTask;

/**
 * Every case casts this to MeasurementServiceImpl, so a subclass of any other type fails with
 * ClassCastException on its first handled transaction.
 */
public abstract class MeasurementServiceStub extends BaseStub implements MeasurementService {
    public MeasurementServiceStub() {
        // The descriptor string must equal the one MeasurementServiceProxy passes, so both ends
        // name the same interface.
        super("com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel reply) {
        // Only case 7 reads this flag; it starts false, so a zero int leaves it off.
        boolean includeInternal = false;
        // Holds the query result in the list-returning cases until it is written to the reply.
        List list;
        switch (code) {
            case 1: {
                EventParcel event = ParcelHelper.readTyped(parcel, EventParcel.CREATOR);
                AppMetadata appMetadata = ParcelHelper.readTyped(parcel, AppMetadata.CREATOR);
                // Each case checks the parcel only after reading all its arguments, so the read
                // order here must match the proxy's write order.
                ParcelHelper.checkFullyRead(parcel);
                ((MeasurementServiceImpl) this).logEventForApp(event, appMetadata);
                break;
            }
            case 2: {
                UserPropertyParcel property = ParcelHelper.readTyped(parcel, UserPropertyParcel.CREATOR);
                AppMetadata appMetadata = ParcelHelper.readTyped(parcel, AppMetadata.CREATOR);
                ParcelHelper.checkFullyRead(parcel);
                // The property is required non-null and the metadata checked before the
                // PropertyTask is queued, so bad input fails in this call rather than inside the
                // task.
                MeasurementServiceImpl service = (MeasurementServiceImpl) this;
                Objects.requireNonNull(property, "null reference");
                service.checkAppMetadata(appMetadata);
                service.runTask(new PropertyTask(service, property, appMetadata, 3));
                break;
            }
            case 4: {
                // Codes 4 and 6 both check the metadata first and differ only in the queued task
                // and its int, AppTask with 0 versus AppAction with 1.
                AppMetadata appMetadata = ParcelHelper.readTyped(parcel, AppMetadata.CREATOR);
                ParcelHelper.checkFullyRead(parcel);
                MeasurementServiceImpl service = (MeasurementServiceImpl) this;
                service.checkAppMetadata(appMetadata);
                service.runTask(new AppTask(service, appMetadata, 0));
                break;
            }
            case 5: {
                EventParcel event = ParcelHelper.readTyped(parcel, EventParcel.CREATOR);
                String appId = parcel.readString();
                String origin = parcel.readString();
                ParcelHelper.checkFullyRead(parcel);
                ((MeasurementServiceImpl) this).logEventForPackage(event, appId, origin);
                break;
            }
            case 6: {
                AppMetadata appMetadata = ParcelHelper.readTyped(parcel, AppMetadata.CREATOR);
                ParcelHelper.checkFullyRead(parcel);
                MeasurementServiceImpl service = (MeasurementServiceImpl) this;
                service.checkAppMetadata(appMetadata);
                service.runTask(new AppAction(service, appMetadata, 1));
                break;
            }
            case 7: {
                AppMetadata appMetadata = ParcelHelper.readTyped(parcel, AppMetadata.CREATOR);
                // Here the flag follows the metadata, the reverse of code 14.
                if (parcel.readInt() != 0) {
                    includeInternal = true;
                }
                ParcelHelper.checkFullyRead(parcel);
                MeasurementServiceImpl service = (MeasurementServiceImpl) this;
                service.checkAppMetadata(appMetadata);
                String appId = appMetadata.appId;
                Checks.requireNotNull(appId);
                // Loads the stored records on the runtime's task executor, then blocks this thread
                // in future.get until they arrive.
                Future<List<UserPropertyRecord>> future =
                        service.runtime.getTaskExecutor().submit(new AppQuery(service, appId, 1));
                ArrayList<UserPropertyParcel> properties;
                try {
                    List<UserPropertyRecord> records = future.get();
                    properties = new ArrayList<>(records.size());
                    // For records named [an ordinary name, an internal name] with includeInternal
                    // false, only the first becomes a UserPropertyParcel; with true, both do.
                    for (UserPropertyRecord record : records) {
                        // internal properties are only returned when asked for
                        if (!includeInternal && MeasurementUtils.isInternalName(record.name)) {
                            continue;
                        }
                        properties.add(new UserPropertyParcel(record));
                    }
                } catch (InterruptedException | ExecutionException e) {
                    // An interrupted or failed load is logged with the tagged appId and answered
                    // with a null list, so the caller receives null rather than an exception.
                    service.runtime.getLogger().error.logWithArgs("Failed to get user properties. appId", Logger.tagId(appMetadata.appId), e);
                    properties = null;
                }
                reply.writeNoException();
                // writeTypedList writes a null list as a marker that createTypedArrayList on the
                // other side reads back as null.
                reply.writeTypedList(properties);
                return true;
            }
            case 9: {
                EventParcel event = ParcelHelper.readTyped(parcel, EventParcel.CREATOR);
                String appId = parcel.readString();
                ParcelHelper.checkFullyRead(parcel);
                byte[] eventPayload = ((MeasurementServiceImpl) this).getEventPayload(event, appId);
                reply.writeNoException();
                // writeByteArray also encodes a null array, which the proxy's createByteArray
                // returns as null.
                reply.writeByteArray(eventPayload);
                return true;
            }
            case 10: {
                // The time comes first as a long, then name, origin and appId, the order
                // logTimedEvent writes them.
                long timeMillis = parcel.readLong();
                String name = parcel.readString();
                String origin = parcel.readString();
                String appId = parcel.readString();
                ParcelHelper.checkFullyRead(parcel);
                ((MeasurementServiceImpl) this).logTimedEvent(timeMillis, name, origin, appId);
                break;
            }
            case 11: {
                AppMetadata appMetadata = ParcelHelper.readTyped(parcel, AppMetadata.CREATOR);
                ParcelHelper.checkFullyRead(parcel);
                String appInstanceId = ((MeasurementServiceImpl) this).getAppInstanceId(appMetadata);
                reply.writeNoException();
                // The instance id string, possibly null, follows the no-exception marker, matching
                // the proxy's readString.
                reply.writeString(appInstanceId);
                return true;
            }
            case 12: {
                ConditionalPropertyParcel conditionalProperty = ParcelHelper.readTyped(parcel, ConditionalPropertyParcel.CREATOR);
                AppMetadata appMetadata = ParcelHelper.readTyped(parcel, AppMetadata.CREATOR);
                ParcelHelper.checkFullyRead(parcel);
                ((MeasurementServiceImpl) this).storeEvent(conditionalProperty, appMetadata);
                break;
            }
            case 13: {
                // Code 13 carries only the conditional property, with no AppMetadata to check.
                ConditionalPropertyParcel conditionalProperty = ParcelHelper.readTyped(parcel, ConditionalPropertyParcel.CREATOR);
                ParcelHelper.checkFullyRead(parcel);
                ((MeasurementServiceImpl) this).setConditionalProperty(conditionalProperty);
                break;
            }
            case 14: {
                String origin = parcel.readString();
                String prefix = parcel.readString();
                // The flag is read before the metadata, as the proxy writes it.
                boolean withInternal = parcel.readInt() != 0;
                AppMetadata appMetadata = ParcelHelper.readTyped(parcel, AppMetadata.CREATOR);
                ParcelHelper.checkFullyRead(parcel);
                list = ((MeasurementServiceImpl) this).getUserProperties(origin, prefix, withInternal, appMetadata);
                reply.writeNoException();
                reply.writeTypedList(list);
                return true;
            }
            // Codes 15 and 17 take an appId string in place of AppMetadata, so no metadata check
            // happens in this switch for them.
            case 15: {
                String appId = parcel.readString();
                String origin = parcel.readString();
                String prefix = parcel.readString();
                boolean withInternal = parcel.readInt() != 0;
                ParcelHelper.checkFullyRead(parcel);
                list = ((MeasurementServiceImpl) this).getUserPropertiesWithOrigin(appId, origin, prefix, withInternal);
                reply.writeNoException();
                reply.writeTypedList(list);
                return true;
            }
            case 16: {
                String origin = parcel.readString();
                String prefix = parcel.readString();
                AppMetadata appMetadata = ParcelHelper.readTyped(parcel, AppMetadata.CREATOR);
                ParcelHelper.checkFullyRead(parcel);
                list = ((MeasurementServiceImpl) this).getConditionalUserProperties(origin, prefix, appMetadata);
                reply.writeNoException();
                reply.writeTypedList(list);
                return true;
            }
            case 17: {
                String appId = parcel.readString();
                String origin = parcel.readString();
                String prefix = parcel.readString();
                ParcelHelper.checkFullyRead(parcel);
                list = ((MeasurementServiceImpl) this).getConditionalUserPropertiesByOrigin(appId, origin, prefix);
                reply.writeNoException();
                reply.writeTypedList(list);
                return true;
            }
            case 18: {
                AppMetadata appMetadata = ParcelHelper.readTyped(parcel, AppMetadata.CREATOR);
                ParcelHelper.checkFullyRead(parcel);
                ((MeasurementServiceImpl) this).unregisterApp(appMetadata);
                break;
            }
            case 19: {
                // Reads the Bundle with the platform Bundle.CREATOR, then the metadata, in the
                // order setConsentDefaults writes them.
                Bundle bundle = ParcelHelper.readTyped(parcel, Bundle.CREATOR);
                AppMetadata appMetadata = ParcelHelper.readTyped(parcel, AppMetadata.CREATOR);
                ParcelHelper.checkFullyRead(parcel);
                ((MeasurementServiceImpl) this).setConsentDefaults(bundle, appMetadata);
                break;
            }
            case 20: {
                AppMetadata appMetadata = ParcelHelper.readTyped(parcel, AppMetadata.CREATOR);
                ParcelHelper.checkFullyRead(parcel);
                MeasurementServiceImpl service = (MeasurementServiceImpl) this;
                // Codes 20, 25 and 26 only require a non-empty appId and a non-null deepLink
                // instead of calling checkAppMetadata, and use runTaskNow rather than runTask.
                Checks.requireNotEmpty(appMetadata.appId);
                Checks.requireNotNull(appMetadata.deepLink);
                service.runTaskNow(new AppTask(service, appMetadata, 2));
                break;
            }
            case 21: {
                AppMetadata appMetadata = ParcelHelper.readTyped(parcel, AppMetadata.CREATOR);
                ParcelHelper.checkFullyRead(parcel);
                BundleParcel appInstanceMetadata = ((MeasurementServiceImpl) this).getAppInstanceMetadata(appMetadata);
                reply.writeNoException();
                // A leading 1 or 0 tells the reader whether a BundleParcel follows, so a null
                // result costs a single int.
                if (appInstanceMetadata == null) {
                    reply.writeInt(0);
                } else {
                    reply.writeInt(1);
                    // The object is written as a return value.
                    appInstanceMetadata.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                }
                return true;
            }
            case 24: {
                AppMetadata appMetadata = ParcelHelper.readTyped(parcel, AppMetadata.CREATOR);
                // Metadata comes before the Bundle here, the reverse of code 19.
                Bundle bundle = ParcelHelper.readTyped(parcel, Bundle.CREATOR);
                ParcelHelper.checkFullyRead(parcel);
                list = ((MeasurementServiceImpl) this).getTriggerEvents(appMetadata, bundle);
                reply.writeNoException();
                reply.writeTypedList(list);
                return true;
            }
            case 25: {
                AppMetadata appMetadata = ParcelHelper.readTyped(parcel, AppMetadata.CREATOR);
                ParcelHelper.checkFullyRead(parcel);
                MeasurementServiceImpl service = (MeasurementServiceImpl) this;
                Checks.requireNotEmpty(appMetadata.appId);
                Checks.requireNotNull(appMetadata.deepLink);
                service.runTaskNow(new AppAction(service, appMetadata, 0));
                break;
            }
            case 26: {
                AppMetadata appMetadata = ParcelHelper.readTyped(parcel, AppMetadata.CREATOR);
                ParcelHelper.checkFullyRead(parcel);
                MeasurementServiceImpl service = (MeasurementServiceImpl) this;
                Checks.requireNotEmpty(appMetadata.appId);
                Checks.requireNotNull(appMetadata.deepLink);
                service.runTaskNow(new DispatchTask(service, appMetadata, 5));
                break;
            }
            // Returns false for unknown codes and writes nothing to the reply.
            default:
                return false;
        }
        // Reached only by the cases that break; they return nothing, so the reply carries just the
        // no-exception marker.
        reply.writeNoException();
        return true;
    }
}
