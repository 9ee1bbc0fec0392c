/*
 * Lets a list diff treat two entries as one row when their entryId matches, and redraw it unless
 * the two entries are equal.
 */
package at.mdroid.shoppinglist.adapters

import androidx.recyclerview.widget.DiffUtil
import at.mdroid.shoppinglist.models.Entry

object EntryDiffCallback : DiffUtil.ItemCallback<Entry>() {
    override fun areItemsTheSame(oldItem: Entry, newItem: Entry) = oldItem.entryId == newItem.entryId

    override fun areContentsTheSame(oldItem: Entry, newItem: Entry) = oldItem == newItem
}
