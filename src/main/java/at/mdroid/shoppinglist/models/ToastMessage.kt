/*
 * Wraps a single string id for a toast message.
 */
package at.mdroid.shoppinglist.models

data class ToastMessage (val stringId: Int)
