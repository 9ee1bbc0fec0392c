// Stand-in for Firebase Realtime Database (not served here): a path plus optional orderByChild/equalTo/limitToFirst.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Queries are immutable; orderByChild, equalTo and limitToFirst return new ones. */
public class Query {
    final FirebaseDatabase db;
    final List<String> path;
    private final List<String> orderBy; // null: order by key
    private final int limit; // 0: no limit
    private final String equal; // null: no equalTo

    Query(FirebaseDatabase db, List<String> path, List<String> orderBy, int limit) {
        this(db, path, orderBy, limit, null);
    }

    private Query(FirebaseDatabase db, List<String> path, List<String> orderBy, int limit, String equal) {
        this.db = db;
        this.path = Collections.unmodifiableList(path);
        this.orderBy = orderBy;
        this.limit = limit;
        this.equal = equal;
    }

    public Query orderByChild(String childPath) {
        return new Query(db, path, parsePath(childPath), limit, equal);
    }

    /** Keeps the children whose ordering value equals the given one. */
    public Query equalTo(String value) {
        return new Query(db, path, orderBy, limit, value);
    }

    public Query limitToFirst(int limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Limit must be a positive integer");
        }
        return new Query(db, path, orderBy, limit, equal);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        db.addListener(this, listener, FirebaseDatabase.VALUE);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        db.addListener(this, listener, FirebaseDatabase.ONCE);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        db.addListener(this, listener, FirebaseDatabase.CHILD);
        return listener;
    }

    /** Removes this listener's registrations at this path, whatever query they were made on. */
    public void removeEventListener(ValueEventListener listener) {
        db.removeListener(path, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        db.removeListener(path, listener);
    }

    String key() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** The data this query sees in the given tree: the node, its children ordered and limited. */
    Object view(Object root) {
        Object node = Values.at(root, path);
        if (!(node instanceof Map) || (orderBy == null && limit == 0 && equal == null)) {
            return node;
        }
        List<Map.Entry<String, Object>> children = new ArrayList<>(Values.asMap(node).entrySet());
        if (orderBy != null) {
            children.sort((a, b) -> {
                int c = Values.compare(Values.at(a.getValue(), orderBy), Values.at(b.getValue(), orderBy));
                return c != 0 ? c : a.getKey().compareTo(b.getKey());
            });
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : children) {
            if (limit > 0 && out.size() == limit) {
                break;
            }
            if (equal != null && !equal.equals(orderBy == null ? e.getKey() : Values.at(e.getValue(), orderBy))) {
                continue;
            }
            out.put(e.getKey(), e.getValue());
        }
        return out;
    }

    /** Splits "a/b/c" into segments, ignoring empty ones; throws DatabaseException for . # $ [ ]. */
    static List<String> parsePath(String pathString) {
        List<String> segments = new ArrayList<>();
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                Values.checkKey(segment);
                segments.add(segment);
            }
        }
        return segments;
    }
}
