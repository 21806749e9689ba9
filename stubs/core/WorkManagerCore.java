/*
 * Stand-in for the background-work library's manager: its database.
 */
package core;

import androidx.work.impl.WorkDatabase;

public final class WorkManagerCore {
    public final WorkDatabase database;

    public WorkManagerCore(WorkDatabase database) {
        this.database = database;
    }
}
