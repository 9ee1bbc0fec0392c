package at.mdroid.shoppinglist.models

import java.util.HashMap

class FirebaseEntriesList {
    //Used for saving all entries when reading from Firebase. They are not spread over different userlists yet.
    private var entries: HashMap<String, FirebaseUserList>? = null

    fun getEntries(): HashMap<String, FirebaseUserList>? {return entries}
}
