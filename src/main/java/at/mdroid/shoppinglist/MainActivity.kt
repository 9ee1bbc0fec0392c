/*
 * Runs the main shopping-list screen. A start without a signed-in Firebase user goes straight to
 * LoginActivity; otherwise onCreate wires up the toolbar, drawer, entry RecyclerView, swipe helper
 * and input field, then observes the view model's lists, selected list, members and entries. Menu
 * items either open a ListDialogs dialog or call the view model directly. The public methods
 * further down are the ways in for the adapter, the swipe callback, the drawer and the dialogs,
 * and each passes the call on to EntryListViewModel. The activity itself keeps only the
 * selection-mode flag and reads lists and entries from LiveData when it needs them.
 */
package at.mdroid.shoppinglist

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.donation.ListDialogs
import app.donation.ListScreenLayout
import app.donation.NavDrawerController
import app.donation.SnackbarHelper
import app.shoppinglist.viewmodel.EntryListViewModel
import at.mdroid.shoppinglist.adapters.EntryAdapter
import at.mdroid.shoppinglist.adapters.SwipeTouchCallback
import at.mdroid.shoppinglist.models.Entry
import at.mdroid.shoppinglist.models.Members
import at.mdroid.shoppinglist.models.NavDrawerUserList
import at.mdroid.shoppinglist.models.SelectedUserList
import at.mdroid.shoppinglist.models.UserListNew
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.launch

/** The main screen: the selected list's entries, the drawer with all lists, and the menu's actions. */
class MainActivity : AppCompatActivity() {

    /**
     * Lazy delegate, so the view model is built on first read. In onCreate that first read is at
     * the adapter line, after the sign-in check, so a signed-out start never creates it.
     */
    val viewModel: EntryListViewModel by ViewModelLazy(
        EntryListViewModel::class,
        ViewModelStoreProvider(this),
        DefaultFactoryProvider(this),
        CreationExtrasProvider(null, this)
    )
    lateinit var messageHelper: SnackbarHelper
        private set

    /**
     * All lateinit fields are assigned only in onCreate, after the sign-in check. After the early
     * return they stay unset, and reading any of them would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var dialogs: ListDialogs
    private lateinit var screenLayout: ListScreenLayout
    private lateinit var navDrawer: NavDrawerController
    private lateinit var adapter: EntryAdapter
    private lateinit var swipeCallback: SwipeTouchCallback
    private lateinit var entryEditText: EditText
    /**
     * Starts false and is flipped only by the selection-mode menu item. It decides which swipe
     * tips the help dialog shows.
     */
    private var selectionMode = false

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the activity is started. A missing result intent and a missing extra both compare unequal to
     * true, so only an explicit true deletes anything.
     */
    private val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.data?.getBooleanExtra("EXTRA_DELETE_DATA", false) == true) {
            // The delete is requested before signOut, while the current user is still set. Only
            // then does the screen hand over to LoginActivity and close.
            viewModel.deleteOwnUser()
            FirebaseAuth.getInstance().signOut()
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }

    /**
     * A read-time snapshot; it is empty until the first list value arrives.
     */
    private val userLists: List<UserListNew> get() = viewModel.userListsLiveData.value.orEmpty()
    /**
     * toList makes a new list, so filtering in moveOrCopyEntriesToList works on a fixed snapshot
     * even if the view model changes its own list.
     */
    private val entries: List<Entry> get() = viewModel.entriesLiveData.value.orEmpty().toList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning before setContentView leaves no views or helpers set up; AppStartTest checks
        // that LoginActivity is started and that this screen is finishing.
        if (FirebaseAuth.getInstance().currentUser == null) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
            return
        }
        setContentView(R.layout.activity_main)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        drawerLayout = findViewById(R.id.drawer_layout)
        val toggle = ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open_drawer, R.string.close_drawer)
        drawerLayout.addDrawerListener(toggle)
        toggle.syncState()
        // Replaces the app bar's behavior with a fresh AppBarLayout.Behavior whose drag callback
        // is NoDragBehavior; through canDrag, that callback decides whether a drag on the bar
        // itself may scroll it.
        val appBarLayout = findViewById<AppBarLayout>(R.id.app_bar_layout)
        (appBarLayout.layoutParams as CoordinatorLayout.LayoutParams).behavior =
            AppBarLayout.Behavior().apply { setDragCallback(NoDragBehavior()) }

        // The helpers are created before the observers below, because the first LiveData delivery
        // already calls navDrawer and screenLayout.
        messageHelper = SnackbarHelper(this)
        dialogs = ListDialogs(this)
        screenLayout = ListScreenLayout(this)
        navDrawer = NavDrawerController(this)
        adapter = EntryAdapter(this, viewModel.userId)
        swipeCallback = SwipeTouchCallback(this)
        val recyclerView = findViewById<RecyclerView>(R.id.entries_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        // ItemTouchHelper adds itself as the RecyclerView's first item decoration, which is how
        // the tests reach the swipe callback.
        ItemTouchHelper(swipeCallback).attachToRecyclerView(recyclerView)

        entryEditText = findViewById(R.id.entry_edit_text)
        findViewById<FloatingActionButton>(R.id.floating_action_button).setOnClickListener { addEntryFromInput() }
        // The button and the keyboard's Done action share one path, so both trim the text and
        // ignore blank input.
        entryEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) addEntryFromInput()
            // Returns true only for Done, so the field keeps its default handling of every other
            // editor action.
            actionId == EditorInfo.IME_ACTION_DONE
        }

        // Each observer gets its value untyped and casts it to the stream's type.
        viewModel.userListsLiveData.observe(this, ObserverAdapter { lists ->
            @Suppress("UNCHECKED_CAST")
            lists as List<UserListNew>
            navDrawer.setUserLists(lists.map { it.toNavDrawerUserList() })
            // An empty list set switches to the NO_LISTS state, whose button calls
            // onCreateNewListButtonClicked.
            screenLayout.setViewState(if (lists.isEmpty()) ListScreenLayout.ViewState.NO_LISTS else ListScreenLayout.ViewState.LIST)
        })
        // With no selection, the title falls back to the app name and the drawer is told no list
        // is selected.
        viewModel.selectedListLiveData.observe(this, ObserverAdapter { list ->
            val selected = list as SelectedUserList?
            supportActionBar?.title = selected?.name ?: getString(R.string.app_name)
            navDrawer.setSelectedListId(selected?.firebaseId)
        })
        viewModel.membersLiveData.observe(this, ObserverAdapter { members ->
            members as Members
            navDrawer.updateMembersText(members.numberOfOtherMembers, members.foreignListId)
        })
        // The copy matters: ListAdapter ignores a submitList call with the same list instance, so
        // without it in-place changes would never be diffed.
        viewModel.entriesLiveData.observe(this, ObserverAdapter { list ->
            @Suppress("UNCHECKED_CAST")
            adapter.submitList((list as List<Entry>).toList())
        })
        // lifecycleScope cancels this collector when the activity is destroyed.
        lifecycleScope.launch(block = MessageStateFlowCollector(this))
    }

    override fun onResume() {
        super.onResume()
        // Read on every resume, so a change made in SettingsActivity applies as soon as the user
        // returns; an unset key clears the flag.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("keep_screen_on", false)) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Read once per click. Items that need a list do nothing while it is null but still report
        // the click as handled.
        val selected = viewModel.selectedListLiveData.value
        when (item.itemId) {
            R.id.action_members -> dialogs.showMembersDialog(viewModel.otherMemberCount, viewModel.currentUserCode, viewModel.ownListId)
            R.id.action_rename_list -> selected?.let {
                dialogs.showRenameOrCreateListDialog(true, it.name, viewModel.otherMemberCount, viewModel.foreignListId)
            }
            R.id.action_remove_list -> selected?.let { dialogs.showRemoveListDialog(it.name) }
            R.id.action_delete_checked -> dialogs.showDeleteSelectedDialog()
            R.id.action_delete_all -> dialogs.showDeleteAllDialog()
            // Move and copy share one dialog; the first argument is true only for copy, and the
            // second tells whether any entry is checked.
            R.id.action_move_entries, R.id.action_copy_entries -> selected?.let {
                dialogs.showMoveOrCopyDialog(item.itemId == R.id.action_copy_entries, entries.any { e -> e.selected }, userLists, it.firebaseId)
            }
            R.id.action_sort_alphabetically -> viewModel.sortEntriesByText()
            R.id.action_checked_to_end -> viewModel.sortSelectedToEnd()
            R.id.action_check_all -> viewModel.selectAllEntries()
            R.id.action_uncheck_all -> viewModel.deselectAllEntries()
            // The new mode is the inverse of the item's current check state, and it is passed to
            // both the adapter and the swipe callback so taps and swipes change together.
            R.id.action_selection_mode -> {
                selectionMode = !item.isChecked
                item.isChecked = selectionMode
                adapter.setSelectionMode(selectionMode)
                swipeCallback.setSelectionMode(selectionMode)
            }
            // The tips follow the swapped swipes: in selection mode right edits and left deletes,
            // otherwise left edits and right deletes.
            R.id.action_help -> if (selectionMode) {
                dialogs.showHelpDialog(getString(R.string.tip_swipe_right_edit), getString(R.string.tip_swipe_left_delete))
            } else {
                dialogs.showHelpDialog(getString(R.string.tip_swipe_left_edit), getString(R.string.tip_swipe_right_delete))
            }
            R.id.action_settings -> settingsLauncher.launch(Intent(this, SettingsActivity::class.java))
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Input is trimmed first, so "  Milk " is stored as "Milk". Blank input adds nothing and
     * leaves the field as it is.
     */
    private fun addEntryFromInput() {
        val text = entryEditText.text.toString().trim()
        if (text.isNotEmpty()) {
            viewModel.insertEntryAtEdge(text)
            entryEditText.text.clear()
        }
    }

    // --- Called by the adapters and the swipe callback ---
    fun setEntryChecked(entryId: String, checked: Boolean) = viewModel.setEntrySelected(entryId, checked)

    fun snapshotEntryPositions() = viewModel.snapshotEntryPositions()

    fun notifyPositionChanges() = viewModel.notifyPositionChanges()

    // The list adapter's diff moves the row once the view model has swapped the two entries.
    fun moveEntry(from: Int, to: Int) = viewModel.swapEntries(from, to)

    /**
     * The position is resolved against the adapter's current list, so it matches the row the user
     * swiped; an out-of-range position returns silently. The whole Entry is kept so that undo can
     * restore it as it was.
     */
    fun deleteEntry(position: Int) {
        val entry = adapter.currentList.getOrNull(position) ?: return
        viewModel.deleteEntry(entry.entryId)
        Snackbar.make(findViewById(R.id.coordinator_layout), R.string.entry_deleted, Snackbar.LENGTH_LONG)
            .setAction(R.string.undo) { viewModel.restoreEntry(entry) }
            .show()
    }

    /**
     * The row is rebound before the early returns, so a swiped-out row is drawn again even when no
     * entry or no selected list is found.
     */
    fun showEntryActions(position: Int) {
        adapter.notifyItemChanged(position) // the swiped row comes back
        val entry = adapter.currentList.getOrNull(position) ?: return
        val selected = viewModel.selectedListLiveData.value ?: return
        dialogs.showEditEntryDialog(entry, userLists, selected.firebaseId)
    }

    fun switchToList(item: NavDrawerUserList) {
        viewModel.selectUserList(item.toUserListNew(), true)
        drawerLayout.closeDrawer(GravityCompat.START)
    }

    // --- Called by the drawer, the "no lists" button (android:onClick) and the dialogs ---
    fun onCreateNewListButtonClicked(view: View?) {
        dialogs.showRenameOrCreateListDialog(false, null, viewModel.otherMemberCount, viewModel.foreignListId)
    }

    /**
     * A duplicate name only shows a message and creates nothing.
     */
    fun createList(name: String, isPrivate: Boolean) {
        if (viewModel.hasListNamed(name, isPrivate)) {
            messageHelper.showMessage(R.string.list_name_exists, false)
        } else {
            viewModel.createList(name, isPrivate)
        }
    }

    fun renameList(name: String) = viewModel.renameList(name)

    fun deleteList() = viewModel.deleteList()

    fun deleteAllEntries() = viewModel.deleteAllEntries()

    fun deleteSelectedEntries() = viewModel.deleteSelectedEntries()

    /**
     * A null target does nothing. onlySelected wins when both flags are true. For example, with A
     * checked and B unchecked, a move of only selected writes A to the target and then deletes the
     * checked entries here.
     */
    fun moveOrCopyEntriesToList(list: UserListNew?, onlySelected: Boolean, onlyUnselected: Boolean, isCopy: Boolean) {
        if (list == null) return
        val items = when {
            onlySelected -> entries.filter { it.selected }
            onlyUnselected -> entries.filter { !it.selected }
            else -> entries
        }
        // Entries are always written to the target first; a copy stops there.
        viewModel.moveEntriesToList(items, list.toSelectedUserList())
        // For a move, removal goes by the current check state through the view model, not by the
        // items list built above.
        if (!isCopy) {
            when {
                onlySelected -> viewModel.deleteSelectedEntries()
                onlyUnselected -> viewModel.deleteUnselectedEntries()
                else -> viewModel.deleteAllEntries()
            }
        }
    }

    /**
     * A null newText keeps the entry's current text.
     */
    fun moveEntryToList(list: UserListNew?, entry: Entry, newText: String?) {
        if (list != null) viewModel.moveEntryToList(entry, newText ?: entry.text, list.toSelectedUserList())
    }

    fun updateEntryText(entryId: String, text: String) = viewModel.renameEntry(entryId, text)

    fun joinList(code: String) = viewModel.joinList(code)

    fun removeForeignMembers() = viewModel.removeForeignMembers()

    fun leaveForeignList(removed: Boolean) = viewModel.leaveForeignList(removed)

    // --- The drawer's admin buttons (debug builds only) ---
    fun markStaleUsers() = viewModel.markStaleUsers()

    fun cleanupPendingUsers() = viewModel.cleanupPendingUsers()
}
