/*
 * Looks up the container, icon, counter and title of a drawer list row once, so UserListAdapter
 * can restyle them on each bind without repeated findViewById.
 */
package at.mdroid.shoppinglist.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import at.mdroid.shoppinglist.R

@Keep
class UserListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val container: ConstraintLayout = itemView.findViewById(R.id.nav_drawer_item_container)
    val icon: ImageView = itemView.findViewById(R.id.nav_drawer_item_icon)
    val counter: TextView = itemView.findViewById(R.id.nav_drawer_item_counter_text)
    val title: TextView = itemView.findViewById(R.id.nav_drawer_item_text)
}
