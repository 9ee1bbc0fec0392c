/*
 * Binds shopping list entries to card rows and routes taps to MainActivity.setEntryChecked. A
 * shared selectionMode flag decides whether the checkbox or the whole card takes the tap, and
 * flipping it rebinds every row.
 */
package at.mdroid.shoppinglist.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import at.mdroid.shoppinglist.MainActivity
import at.mdroid.shoppinglist.R
import at.mdroid.shoppinglist.models.Entry

class EntryAdapter(
    private val activity: MainActivity,
    private val userUid: String,
) : ListAdapter<Entry, RecyclerView.ViewHolder>(EntryDiffCallback) {

    private var selectionMode: Boolean = false

    /**
     * Only a real change calls notifyDataSetChanged, which is needed because each row's click
     * listeners depend on the mode and stay as bound until the row is rebound.
     */
    fun setSelectionMode(value: Boolean) {
        if (selectionMode != value) {
            selectionMode = value
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as EntryViewHolder).text.text = item.text
        // Orange marks entries whose userId matches the userUid given to the adapter, violet marks
        // all others.
        val circle = if (item.userId == userUid) {
            R.drawable.orange_circle_shape
        } else {
            R.drawable.violet_circle_shape
        }
        // Checked rows get the disabled text colour and a disabled point; unchecked rows get the
        // normal colour and the owner's circle.
        if (item.selected) {
            //item is already checked
            holder.checkBox.isChecked = true
            holder.text.setTextColor(ContextCompat.getColor(activity, R.color.nightable_disabled))
            holder.point.isEnabled = false
        } else {
            holder.checkBox.isChecked = false
            holder.text.setTextColor(ContextCompat.getColor(activity, R.color.nightable_text))
            holder.point.background = ContextCompat.getDrawable(activity, circle)
            holder.point.isEnabled = true
        }
        // Listeners are reset on each bind because holders are recycled; outside selection mode
        // the checkbox listener is cleared so a recycled holder does not keep the one set in
        // selection mode.
        if (selectionMode) {
            holder.cardView.isClickable = false
            holder.checkBox.setOnClickListener { onCheckBoxClicked(this, item, it) }
        } else {
            holder.cardView.isClickable = true
            holder.cardView.setOnClickListener { onCardClicked(this, item, it) }
            holder.checkBox.setOnClickListener(null)
            holder.checkBox.isClickable = false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.card, parent, false)
        return EntryViewHolder(view)
    }

    companion object {
        /**
         * Both handlers send the inverse of selected as it was when the row was bound; e.g. an
         * unchecked entry sends true.
         */
        private fun onCheckBoxClicked(adapter: EntryAdapter, item: Entry, view: View) {
            adapter.activity.setEntryChecked(item.entryId, !item.selected)
        }

        private fun onCardClicked(adapter: EntryAdapter, item: Entry, view: View) {
            adapter.activity.setEntryChecked(item.entryId, !item.selected)
        }
    }
}
