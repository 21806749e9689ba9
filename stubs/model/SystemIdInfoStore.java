/*
 * Stand-in for the background-work library's store of alarm ids by work id.
 */
package model;

import java.util.HashMap;
import java.util.Map;

public final class SystemIdInfoStore {
    public final Map<String, Integer> ids = new HashMap<>();

    public SystemIdRecord get(String workSpecId) {
        Integer systemId = ids.get(workSpecId);
        return systemId == null ? null : new SystemIdRecord(workSpecId, systemId);
    }

    public void insert(SystemIdRecord record) {
        ids.put(record.workSpecId, record.systemId);
    }
}
