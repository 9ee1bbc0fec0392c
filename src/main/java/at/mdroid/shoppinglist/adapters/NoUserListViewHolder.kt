/*
 * Holds the text view of the placeholder drawer row that UserListAdapter uses for view type 1.
 */
package at.mdroid.shoppinglist.adapters

import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import at.mdroid.shoppinglist.R

@Keep
class NoUserListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val text: TextView = itemView.findViewById(R.id.nav_drawer_no_lists_item_text)
}
