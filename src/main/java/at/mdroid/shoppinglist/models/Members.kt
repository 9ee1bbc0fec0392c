/*
 * Pairs a count of other members with a nullable foreignListId.
 */
package at.mdroid.shoppinglist.models

data class Members (
    val numberOfOtherMembers: Int,
    val foreignListId: String?
)
