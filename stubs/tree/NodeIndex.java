/*
 * Stand-in for the remote database's indexed node: the node's plain value (a Map, a List, a
 * String, a Number or a Boolean), or null for an empty node.
 */
package tree;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final public class NodeIndex {
    public final Node node;

    public NodeIndex(Node node) {
        this.node = node;
    }

    final public static class Node {
        private final Object value;

        public Node(Object value) {
            this.value = value;
        }

        public boolean isEmpty() {
            return value == null;
        }

        public Object getValue() {
            return value;
        }

        /**
         * Turns parsed JSON into maps and lists; JSON's null becomes an empty node.
         */
        public static Object plain(Object json) {
            if (json instanceof JSONObject) {
                JSONObject object = (JSONObject) json;
                Map<String, Object> map = new LinkedHashMap<>();
                for (java.util.Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    map.put(key, plain(object.opt(key)));
                }
                return map;
            }
            if (json instanceof JSONArray) {
                JSONArray array = (JSONArray) json;
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(plain(array.opt(i)));
                }
                return list;
            }
            return json == JSONObject.NULL ? null : json;
        }
    }
}
