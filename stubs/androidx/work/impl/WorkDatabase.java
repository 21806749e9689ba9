/*
 * Stand-in for the background-work library's database, which no registry here serves: the two
 * stores the alarm scheduler uses, kept in memory. A transaction not marked successful puts both
 * stores back as they were when it began.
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

    /** The system-id store. */
    public SystemIdInfoStore m() {
        return systemIds;
    }

    /** The preference store. */
    public PreferenceStoreImpl l() {
        return preferences;
    }

    /** Begins a transaction. */
    public void c() {
        systemIdsAtBegin = new HashMap<>(systemIds.ids);
        preferencesAtBegin = new HashMap<>(preferences.values);
        successful = false;
    }

    /** Marks the transaction successful. */
    public void j() {
        successful = true;
    }

    /** Ends the transaction. */
    public void g() {
        if (!successful) {
            systemIds.ids.clear();
            systemIds.ids.putAll(systemIdsAtBegin);
            preferences.values.clear();
            preferences.values.putAll(preferencesAtBegin);
        }
    }
}
