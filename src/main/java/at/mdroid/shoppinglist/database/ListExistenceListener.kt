/*
 * Handles a database snapshot by copying list data under "lists" for listId when the snapshot is
 * empty, then loading the user's own list data.
 */
package at.mdroid.shoppinglist.database

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import sync.ListSyncManager

class ListExistenceListener(private val repository: ListSyncManager, private val listId: String) : ValueEventListener {
    override fun onCancelled(databaseError: DatabaseError) {
    }

    override fun onDataChange(snapshot: DataSnapshot) {
        if (!snapshot.exists()) {
            repository.copyListData("lists", listId)
        }
        // Runs whether or not the copy above ran.
        repository.loadOwnListData()
    }
}
