// Stand-in for Firebase Realtime Database (not served here): a location in the in-memory tree.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {
    DatabaseReference(FirebaseDatabase db, List<String> path) {
        super(db, path, null, 0);
    }

    /** A reference below this one; pathString may contain '/'. */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(parsePath(pathString));
        return new DatabaseReference(db, childPath);
    }

    /** A child with a new unique key; keys sort in creation order. */
    public DatabaseReference push() {
        return child(db.nextPushKey());
    }

    /** The last path segment, null at the root. */
    public String getKey() {
        return key();
    }

    /** Replaces the subtree here; null removes it. Throws DatabaseException for unsupported values. */
    public void setValue(Object value) {
        db.write(path, value);
    }

    public void removeValue() {
        db.write(path, null);
    }
}
