package at.mdroid.shoppinglist.database

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import sync.ListSyncManager

/**
* Checks the shared list and falls back to the user's own private list when it is missing
*/
class SharedListListener(private val attachListenersOnExisting: Boolean, private val repository: ListSyncManager) : ValueEventListener {
    override fun onCancelled(databaseError: DatabaseError) {
    }

    override fun onDataChange(sharedSnapshot: DataSnapshot) {
        if (sharedSnapshot.exists()) {
            if (attachListenersOnExisting) {
                repository.attachListeners()
            }
        } else {
            // check the user's own private list
            val privateRef = repository.database.child("privateLists").child(repository.ownListId).child("listData").limitToFirst(1)
            privateRef.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(privateSnapshot: DataSnapshot) {
                    if (privateSnapshot.exists()) {
                        // everything should work fine when we reach this point
                    } else {
                        // means now we don't have a list but there should be one
                        repository.listener.onListsCleared()
                    }

                    // execute this even when error
                    if (attachListenersOnExisting) {
                        repository.attachListeners()
                    }
                }

                override fun onCancelled(databaseError: DatabaseError) {

                }
            })
        }
    }
}
