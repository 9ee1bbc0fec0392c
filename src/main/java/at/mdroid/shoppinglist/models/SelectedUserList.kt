/*
 * Carries a user list's id, name and private flag, without counts.
 */
package at.mdroid.shoppinglist.models

data class SelectedUserList(
    val firebaseId: String,
    val name: String,
    val privateList: Boolean
)
