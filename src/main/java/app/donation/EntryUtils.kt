/*
 * Converts dp to pixels and reads position data from lists of shopping-list entries, for use when
 * placing or comparing entries.
 */
package app.donation

import android.content.res.Resources

import at.mdroid.shoppinglist.models.Entry

/**
 * Uses the system display density and truncates, so 10 dp at density 2.75 gives 27 px.
 */
fun Int.dpToPx(): Int {
    val density = Resources.getSystem().displayMetrics.density
    return (this * density).toInt()
}

/**
 * An empty list gives -1, so adding one yields position 0.
 */
fun List<Entry>.maxPosition(): Int = maxByOrNull { it.position }?.position ?: -1

/**
 * An empty list gives 0.
 */
fun List<Entry>.minPosition(): Int = minByOrNull { it.position }?.position ?: 0

fun positionsById(entries: List<Entry>): Map<String, Int> = entries.associate { it.entryId to it.position }

// True when the entries differ, but only in their position
fun isSameContentIgnoringPosition(entry1: Entry, entry2: Entry): Boolean =
    entry1 != entry2 && entry1.copy(position = 0) == entry2.copy(position = 0)
