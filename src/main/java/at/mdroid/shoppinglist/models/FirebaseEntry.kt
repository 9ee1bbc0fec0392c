package at.mdroid.shoppinglist.models

class FirebaseEntry {
    private var entryId: String? = null
    private var userId: String? = null
    private var text: String? = null
    private var selected: Boolean = false
    private var position: Int = 0

    fun getEntryId(): String? {return entryId}
    fun getUserId(): String? {return userId}
    fun getText(): String? {return text}
    fun getSelected(): Boolean {return selected}
    fun getPosition(): Int {return position}
    fun toEntry(): Entry? {
        if(entryId == null || userId == null || text == null) return null
        else return Entry(entryId!!, userId!!, text!!, selected, position)
    }
    //TODO: Add isValid --> which checks whether the entry is valid, if yes it is transformable to type Entry.
    override fun toString(): String {
        return "id: $entryId, userid: $userId, text: $text, selected: $selected, position: $position"
    }
}
