/*
 * Shows the navigation drawer's lists from the ArrayList given to it, read directly on each call,
 * so its current contents decide the rows. Rows flagged noListsItemType use view type 1 with a
 * placeholder layout and NoUserListViewHolder; all others are type 0 list rows with
 * UserListViewHolder, highlighted when selected and opening the list through
 * MainActivity.switchToList on a tap.
 */
package at.mdroid.shoppinglist.adapters

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import at.mdroid.shoppinglist.MainActivity
import at.mdroid.shoppinglist.R
import at.mdroid.shoppinglist.models.NavDrawerUserList
import java.util.ArrayList

class UserListAdapter(
    private val userLists: ArrayList<NavDrawerUserList>,
    private val activity: MainActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return userLists.size
    }

    /**
     * getItemViewType and onCreateViewHolder must agree on 1 and 0, since onBindViewHolder casts
     * to UserListViewHolder for every type other than 1.
     */
    override fun getItemViewType(position: Int): Int {
        val item = userLists[position]
        return if (item.noListsItemType) {
            1
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Placeholder rows have nothing to bind.
        if (holder.itemViewType != 1) {
            val item = userLists[position]
            (holder as UserListViewHolder).title.text = item.name
            val entriesCounter = item.entriesCounter
            // A negative counter, e.g. -1, leaves the count blank; 0 and up are shown as text, so
            // 0 displays "0".
            holder.counter.text =
                if (entriesCounter > -1) entriesCounter.toString() else ""
            // Every colour is set in both branches because recycled holders keep the last row's
            // tint, text colours and background.
            if (item.selected) {
                holder.icon.setColorFilter(
                    ContextCompat.getColor(activity, R.color.nightable_violet),
                    PorterDuff.Mode.SRC_IN
                )
                holder.counter.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.nightable_violet
                    )
                )
                holder.title.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.nightable_violet
                    )
                )
                holder.container.setBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.nightable_nav_item_selected
                    )
                )
            } else {
                holder.icon.clearColorFilter()
                holder.counter.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.nightable_text
                    )
                )
                holder.title.setTextColor(ContextCompat.getColor(activity, R.color.nightable_text))
                holder.container.setBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        android.R.color.transparent
                    )
                )
            }
            // The listener captures the item bound here, so a tap switches to the list this row
            // last showed.
            holder.container.setOnClickListener { onListItemClicked(this, item, it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        return if (viewType == 1) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.nav_drawer_no_lists_item, parent, false)
            NoUserListViewHolder(view)
        } else {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.nav_drawer_item, parent, false)
            UserListViewHolder(view)
        }
    }

    companion object {
        private fun onListItemClicked(adapter: UserListAdapter, item: NavDrawerUserList, view: View) {
            adapter.activity.switchToList(item)
        }
    }
}
