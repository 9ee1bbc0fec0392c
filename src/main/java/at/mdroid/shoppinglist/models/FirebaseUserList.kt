package at.mdroid.shoppinglist.models

import java.util.HashMap

class FirebaseUserList {
    private var entries_in_list: HashMap<String, FirebaseEntry>? = null
    private var list_title: String? = null
    fun getEntryCount(): Int {return entries_in_list?.size ?: 0} //TODO: Change entries_in_list to list_entries (For global consistency with firebase)
    fun getListTitle(): String {return list_title ?: ""}
    fun getList_title(): String? {return list_title}
    fun getEntries_in_list(): HashMap<String, FirebaseEntry>? {return entries_in_list}
}
