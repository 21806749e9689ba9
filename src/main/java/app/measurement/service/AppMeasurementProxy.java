/*
 * Declares the calls a measurement client offers: logging events by origin and name with a
 * parameter Bundle, session and default-parameter settings, screen and identifier lookups, and
 * user and conditional user property queries.
 */
package app.measurement.service;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AppMeasurementProxy {
    void logEvent(String origin, String name, Bundle params);

    void logEventInternal(String origin, String name, Bundle params);

    void setMinimumSessionDuration(String value);

    void setDefaultEventParameters(Bundle params);

    String getCurrentScreenName();

    String getCurrentScreenClass();

    String getAppInstanceId();

    String getGmpAppId();

    int getMaxUserProperties(String origin);

    Map<String, Object> getUserProperties(String origin, String prefix, boolean includeInternal);

    void unsubscribe(String name);

    long nextCorrelationId();

    List<Bundle> getConditionalUserProperties(String origin, String prefix);
}
