/*
 * Snackbar text as a string id, plus an optional extra value.
 */
package at.mdroid.shoppinglist.models

data class SnackBarMessage (
    val stringId: Int,
    val additionalStringValue: String? = null
)
