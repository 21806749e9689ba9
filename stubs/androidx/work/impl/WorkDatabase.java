/*
 * Stand-in for the background-work library's database: the two stores the alarm scheduler
 * uses, kept in memory. A transaction not marked successful puts both stores back as they were
 * when it began.
 */
package androidx.work.impl;

import java.util.HashMap;
import java.util.Map;

import model.PreferenceStoreImpl;
import model.SystemIdInfoStore;

public class WorkDatabase {
    private final SystemIdInfoStore systemIds = new SystemIdInfoStore();
    private final PreferenceStoreImpl preferences = new PreferenceStoreImpl();
    private Map<String, Integer> systemIdsAtBegin;
    private Map<String, Long> preferencesAtBegin;
    private boolean successful;

    public SystemIdInfoStore systemIdInfoDao() {
        return systemIds;
    }

    public PreferenceStoreImpl preferenceDao() {
        return preferences;
    }

    public void beginTransaction() {
        systemIdsAtBegin = new HashMap<>(systemIds.ids);
        preferencesAtBegin = new HashMap<>(preferences.values);
        successful = false;
    }

    public void setTransactionSuccessful() {
        successful = true;
    }

    public void endTransaction() {
        if (!successful) {
            systemIds.ids.clear();
            systemIds.ids.putAll(systemIdsAtBegin);
            preferences.values.clear();
            preferences.values.putAll(preferencesAtBegin);
        }
    }
}
