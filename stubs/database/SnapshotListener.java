/*
 * Stand-in for the remote database's listener type: gets a node's value, or the failure to read it.
 */
package database;

import snapshot.Snapshot;

public interface SnapshotListener {
    void onSnapshotChanged(Snapshot snapshot);

    void onCancelled(DatabaseFailure error);
}
