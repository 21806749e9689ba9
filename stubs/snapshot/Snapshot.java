/*
 * Stand-in for the remote database's snapshot of one node.
 */
package snapshot;

final public class Snapshot {
    public final Object indexedNode;

    public Snapshot(Object indexedNode) {
        this.indexedNode = indexedNode;
    }
}
