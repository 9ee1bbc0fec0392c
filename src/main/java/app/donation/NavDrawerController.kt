/*
 * Runs the navigation drawer's shared and private list sections, each a RecyclerView fed by its
 * own adapter. setUserLists takes the full list set, marks the selected one, splits it by the
 * privateList flag into the two adapter lists and refreshes both. setSelectedListId stores the id
 * and reruns that split on the last lists. updateMembersText rewrites the shared section's title
 * and member line. The constructor also wires the create-list button and the privacy link. In
 * debug builds it reveals two admin buttons.
 */
package app.donation

import android.annotation.SuppressLint
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import at.mdroid.shoppinglist.MainActivity
import at.mdroid.shoppinglist.R
import at.mdroid.shoppinglist.ShoppingListApplication
import at.mdroid.shoppinglist.adapters.UserListAdapter
import at.mdroid.shoppinglist.models.NavDrawerUserList

class NavDrawerController(
    private val activity: MainActivity
) {
    private val sharedListsTitle =
        activity.findViewById<TextView>(R.id.nav_drawer_shared_lists_title)
    private val sharedListsMembers =
        activity.findViewById<TextView>(R.id.nav_drawer_shared_lists_members)
    private val sharedListsRecycler =
        activity.findViewById<RecyclerView>(R.id.nav_drawer_shared_lists_recycler_view)
    private val privateListsRecycler =
        activity.findViewById<RecyclerView>(R.id.nav_drawer_private_lists_recycler_view)
    private val createListButton: ConstraintLayout =
        activity.findViewById(R.id.nav_drawer_create_list_button)

    /**
     * Holds the last lists given to setUserLists, with selection flags already applied.
     */
    private var userLists = mutableListOf<NavDrawerUserList>()
    private val sharedLists = arrayListOf<NavDrawerUserList>()
    private val privateLists = arrayListOf<NavDrawerUserList>()
    // Shown in a section that has no lists
    private val placeholderList = NavDrawerUserList("", "", false, 0, false, true)
    /**
     * Compared against firebaseId on each refresh. Null marks no list as selected.
     */
    private var selectedListId: String? = null

    /**
     * These initializers run before init, so both adapters are attached before the first
     * setUserLists call.
     */
    private val sharedAdapter = UserListAdapter(sharedLists, activity).also {
        sharedListsRecycler.adapter = it
    }
    private val privateAdapter = UserListAdapter(privateLists, activity).also {
        privateListsRecycler.adapter = it
    }

    init {
        sharedListsRecycler.layoutManager = LinearLayoutManager(activity)
        privateListsRecycler.layoutManager = LinearLayoutManager(activity)
        createListButton.setOnClickListener {
            activity.onCreateNewListButtonClicked(null)
        }
        activity.findViewById<TextView>(R.id.nav_drawer_privacy_policy).apply {
            // LinkMovementMethod makes the anchor in the HTML text clickable.
            movementMethod = LinkMovementMethod.getInstance()
            text = HtmlCompat.fromHtml(
                "Version 3.5.0 - <a href=\"https://www.legal-notes.example/\">Privacy policy</a>",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        }
        if (ShoppingListApplication.isDebug()) {
            activity.findViewById<View>(R.id.nav_drawer_admin_button_container).isVisible = true
            activity.findViewById<TextView>(R.id.nav_drawer_admin_fetch_button)
                .setOnClickListener { activity.markStaleUsers() }
            activity.findViewById<TextView>(R.id.nav_drawer_admin_delete_button)
                .setOnClickListener { activity.cleanupPendingUsers() }
        }
        // Fills both sections with the placeholder so neither shows empty before real data
        // arrives.
        setUserLists(emptyList())
    }

    @Synchronized
    fun setUserLists(userLists: List<NavDrawerUserList>) {
        // Each list is copied with its selected flag recomputed, so flags from earlier selections
        // are overwritten.
        this.userLists = userLists.map { list ->
            list.copy(selected = selectedListId == list.firebaseId)
        }.toMutableList()

        // Refilled in place, keeping the same objects the adapters were constructed with.
        sharedLists.apply {
            clear()
            addAll(this@NavDrawerController.userLists.filter { !it.privateList })
        }
        privateLists.apply {
            clear()
            addAll(this@NavDrawerController.userLists.filter { it.privateList })
        }
        // Each section always shows at least one row. An empty section holds just the placeholder.
        if (sharedLists.isEmpty()) {
            sharedLists.add(placeholderList)
        }
        if (privateLists.isEmpty()) {
            privateLists.add(placeholderList)
        }
        // Both adapters are fully refreshed, since the contents may have changed completely.
        sharedAdapter.notifyDataSetChanged()
        privateAdapter.notifyDataSetChanged()
    }

    fun setSelectedListId(selectedListId: String?) {
        this.selectedListId = selectedListId
        // Passes the stored lists back in, so only the selected flags change.
        setUserLists(userLists)
    }

    @SuppressLint("StringFormatInvalid")
    fun updateMembersText(membersCount: Int, foreignListId: String?) {
        // Both the plural quantity and the number are membersCount + 1. For example, 0 gives the
        // quantity-one form and the number 1.
        val membersCountText = activity.resources.getQuantityString(
            R.plurals.x_members,
            membersCount + 1,
            membersCount + 1
        )
        if (foreignListId != null) {
            sharedListsTitle.setText(R.string.shared_lists)
            // The joined-list message is joined directly with the count text, with nothing added
            // between them.
            sharedListsMembers.text = activity.getString(R.string.you_joined, foreignListId) + membersCountText
        } else {
            sharedListsMembers.text = membersCountText
            // Without a joined list, the title reads shared only when membersCount is above zero.
            if (membersCount > 0) {
                sharedListsTitle.setText(R.string.shared_lists)
            } else {
                sharedListsTitle.setText(R.string.shareable_lists)
            }
        }
    }
}
