/*
 * Holds a user list and converts it into the other list models.
 */
package at.mdroid.shoppinglist.models

data class UserListNew(val firebaseId: String, val name: String, val privateList: Boolean,
                       val entriesCounter: Int = 0) {
    fun toLegacyUserList(): UserList =
        UserList(firebaseId, name, privateList, entriesCounter)
    /**
     * selected and noListsItemType keep their false defaults.
     */
    fun toNavDrawerUserList(): NavDrawerUserList =
        NavDrawerUserList(firebaseId, name, privateList, entriesCounter)
    /**
     * entriesCounter is dropped here.
     */
    fun toSelectedUserList() =
        SelectedUserList(firebaseId, name, privateList)
}
