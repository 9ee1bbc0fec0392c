// Stand-in for Firebase Realtime Database (not served here): receives whole-node snapshots.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
