// Stand-in for Firebase Realtime Database (not served here): an immutable copy of a node's data.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value; // tree form, never changed (see Values)

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public String getKey() {
        return key;
    }

    /** Map&lt;String, Object&gt; (a fresh copy), String, Long, Double, Boolean, or null. */
    public Object getValue() {
        return Values.copy(value);
    }

    /** Null if there is no data; throws DatabaseException if the data can't be converted. */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        return (T) Values.convert(value, valueType);
    }

    /** The children in the query's order (by key for plain references). */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        for (Map.Entry<String, Object> e : Values.asMap(value).entrySet()) {
            children.add(new DataSnapshot(e.getKey(), e.getValue()));
        }
        return Collections.unmodifiableList(children);
    }

    public long getChildrenCount() {
        return Values.asMap(value).size();
    }

    public DataSnapshot child(String pathString) {
        List<String> path = Query.parsePath(pathString);
        return new DataSnapshot(path.isEmpty() ? key : path.get(path.size() - 1), Values.at(value, path));
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }
}
