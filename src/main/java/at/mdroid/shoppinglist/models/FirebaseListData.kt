/*
 * Holds a list's optional title and an entry count defaulting to zero.
 */
package at.mdroid.shoppinglist.models

class FirebaseListData {
    private var title: String? = null
    private var entryCount: Int = 0

    /**
     * A null title becomes an empty string.
     */
    fun getListTitle(): String {return title?: ""}
    fun getTitle(): String? {return title}
    fun getEntryCount(): Int {return entryCount}
}
