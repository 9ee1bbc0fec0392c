/*
 * Pairs a list title with how many entries it holds.
 */
package at.mdroid.shoppinglist.models

data class ListData (val title: String, val entryCount: Int)
