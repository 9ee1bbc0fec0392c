/*
 * Holds one shopping entry; only its position can be reassigned.
 */
package at.mdroid.shoppinglist.models

data class Entry(
    val entryId: String,
    val userId: String,
    val text: String,
    val selected: Boolean,
    var position: Int
)
