package at.mdroid.shoppinglist.database

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class ListExistenceListener(private val database: FirebaseDatabase, private val listId: String) : ValueEventListener {
    override fun onCancelled(databaseError: DatabaseError) {
    }

    override fun onDataChange(snapshot: DataSnapshot) {
        if (!snapshot.exists()) {
            database.copyListDataOf("lists", listId)
        }
        database.startOwnListListenerFor()
    }
}
