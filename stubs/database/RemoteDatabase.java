/*
 * Stand-in for the remote database (a server that can't be had here): a small JSON-tree store.
 * The tree is read from the file that the system property "database.file" names; without it, or
 * with a path that holds no such node, every node is empty. A listener gets the node's value at
 * once, on the calling thread.
 */
package database;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONException;
import org.json.JSONObject;

import snapshot.Snapshot;
import tree.NodeIndex;

final public class RemoteDatabase {
    public static final String FILE_PROPERTY = "database.file";
    private static final RemoteDatabase INSTANCE = new RemoteDatabase();

    public static RemoteDatabase getInstance() {
        return INSTANCE;
    }

    public Reference getRootReference() {
        return new Reference(new String[0]);
    }

    final public static class Reference {
        private final String[] path;

        Reference(String[] path) {
            this.path = path;
        }

        public Reference child(String name) {
            String[] childPath = java.util.Arrays.copyOf(path, path.length + 1);
            childPath[path.length] = name;
            return new Reference(childPath);
        }

        public void addListener(SnapshotListener listener) {
            Object value;
            try {
                value = read();
            } catch (IOException | JSONException e) {
                listener.onCancelled(new DatabaseFailure(e.getMessage()));
                return;
            }
            listener.onSnapshotChanged(new Snapshot(new NodeIndex(new NodeIndex.Node(value))));
        }

        private Object read() throws IOException, JSONException {
            String file = System.getProperty(FILE_PROPERTY);
            if (file == null || file.isEmpty()) {
                return null;
            }
            Object node = new JSONObject(new String(Files.readAllBytes(Paths.get(file)),
                    StandardCharsets.UTF_8));
            for (String name : path) {
                node = node instanceof JSONObject ? ((JSONObject) node).opt(name) : null;
            }
            return NodeIndex.Node.plain(node);
        }
    }
}
