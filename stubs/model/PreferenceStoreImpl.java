/*
 * Stand-in for the background-work library's store of long preferences.
 */
package model;

import java.util.HashMap;
import java.util.Map;

public final class PreferenceStoreImpl {
    public final Map<String, Long> values = new HashMap<>();

    public Long getLong(String key) {
        return values.get(key);
    }

    public void insert(PreferenceEntry entry) {
        values.put(entry.key, entry.value);
    }
}
