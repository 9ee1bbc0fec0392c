package at.mdroid.shoppinglist.models

//FirebaseId can be String.EMPTY to represent the special list type which can be seen in the nav drawer which shall be used if the user has no user list (yet)
data class NavDrawerUserList(val firebaseId: String, val name: String, val privateList: Boolean,
                             val entriesCounter: Int = 0,
                             var selected: Boolean = false,
                             val noListsItemType: Boolean = false) {
    fun toLegacyUserList(): UserList =
        UserList(firebaseId, name, privateList, entriesCounter)
    fun toUserListNew(): UserListNew =
        UserListNew(firebaseId, name, privateList, entriesCounter)
}
