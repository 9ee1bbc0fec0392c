/*
 * Holds the state of the shopping-list screen: the user's lists, the selected list, its entries,
 * member info and a message state, each published as LiveData or StateFlow. User actions come in
 * through the public methods, which mostly pass the selected list on to ListSyncManager. The
 * manager reports changes back through the EntryListListener overrides, which update the in-memory
 * lists and publish them again. Selecting a list empties the entries and attaches an entries
 * listener, so entries arrive one by one through onEntryAdded. Local reorders change positions in
 * memory first, then send only the positions that differ from a snapshot taken before the change.
 */
package app.shoppinglist.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager
import app.donation.isSameContentIgnoringPosition
import app.donation.maxPosition
import app.donation.minPosition
import app.donation.positionsById
import app.donation.SharedListManager
import sync.EntryListListener
import sync.ListSyncManager
import at.mdroid.shoppinglist.models.Entry
import at.mdroid.shoppinglist.models.Members
import at.mdroid.shoppinglist.models.MessageState
import at.mdroid.shoppinglist.models.SelectedUserList
import at.mdroid.shoppinglist.models.UserListNew
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class EntryListViewModel(application: Application) : AndroidViewModel(application),
    EntryListListener {

    /**
     * The non-null assertion means the view model can only be built while a user is signed in;
     * otherwise construction throws.
     */
    val userId: String = FirebaseAuth.getInstance().currentUser!!.uid
    /**
     * Passes this view model as the listener, so the manager's change callbacks arrive in the
     * overrides below.
     */
    private val repository = ListSyncManager(userId, this)

    // Snapshot of entry positions by id, used to detect which positions changed.
    private var entryPositions: MutableMap<String, Int> = mutableMapOf()

    /**
     * This working list is the object published to observers; only onUserListUpdated and
     * onListsCleared swap in a new instance.
     */
    private var userLists: MutableList<UserListNew> = mutableListOf()
    private val userListsMutable = MutableLiveData<List<UserListNew>>()
    val userListsLiveData: LiveData<List<UserListNew>> = userListsMutable

    private val selectedListMutable = MutableLiveData<SelectedUserList?>()
    val selectedListLiveData: LiveData<SelectedUserList?> get() = selectedListMutable

    private val membersMutable = MutableLiveData<Members>()
    val membersLiveData: LiveData<Members> get() = membersMutable

    /**
     * Published as the same mutable instance, so in-place sorts and position changes are visible
     * to observers once the value is set again.
     */
    private var entries: MutableList<Entry> = mutableListOf()
    private val entriesMutable = MutableLiveData<List<Entry>>()
    val entriesLiveData: LiveData<List<Entry>> = entriesMutable

    private val mutableMessageState = MutableStateFlow(MessageState())
    val messageState: StateFlow<MessageState> = mutableMessageState
    /**
     * Set by createList and cleared in onUserListAdded once a list with this id arrives, which
     * then becomes the selection and is saved.
     */
    private var pendingListId: String? = null

    /**
     * These read through to the manager on every access and hold no copy here.
     */
    val foreignListId: String? get() = repository.foreignListId
    val otherMemberCount: Int get() = repository.otherMemberCount
    val ownListId: String get() = repository.ownListId
    val currentUserCode: String get() = repository.currentUserCode

    // --- Public API ---
    fun markStaleUsers() {
        repository.markStaleUsers()
    }

    fun cleanupPendingUsers() {
        repository.cleanupPendingUsers()
    }

    fun leaveForeignList(removed: Boolean) {
        repository.leaveForeignList(removed)
    }

    fun removeForeignMembers() {
        repository.removeForeignMembers()
    }

    fun deleteOwnUser() {
        repository.deleteOwnUser()
    }

    fun hasListNamed(name: String, isPrivate: Boolean): Boolean {
        // The name must match exactly within the same privacy kind, so a private and a public list
        // may share a name.
        return userLists.any { it.privateList == isPrivate && name == it.name }
    }

    fun createList(name: String, isPrivate: Boolean) {
        pendingListId = repository.createList(name, isPrivate)
    }

    fun selectUserList(userList: UserListNew, isChanged: Boolean) {
        val current = selectedListMutable.value
        // Reselecting the current list returns early, so its entries are neither cleared nor
        // listened to twice.
        if (current?.firebaseId == userList.firebaseId) {
            return
        }

        selectedListMutable.value = userList.toSelectedUserList()
        applySelectedList(userList)

        // Only true persists the choice, so the list is restored as the selection on a later
        // start.
        if (isChanged) {
            SharedListManager.getInstance().setSelectedListId(getApplication(), userList.firebaseId)
        }
    }

    private fun applySelectedList(userList: UserListNew) {
        // Clears first so entries of the old list never mix with those of the new one, which are
        // refilled through onEntryAdded.
        entries.clear()
        entriesMutable.value = emptyList()
        repository.attachEntriesListener(userList.toSelectedUserList())
    }

    fun restoreEntry(entry: Entry) {
        selectedListMutable.value?.let { repository.addEntry(entry, it, entries.size) }
    }

    fun renameEntry(entryId: String, text: String) {
        selectedListMutable.value?.let { repository.updateEntryText(entryId, text, it) }
    }

    fun insertEntryAtEdge(text: String) {
        selectedListMutable.value?.let { list ->
            val settings = PreferenceManager.getDefaultSharedPreferences(getApplication())
            // New entries go just outside the current range: with positions 0 to 4, on top gives
            // -1 and at the bottom gives 5.
            if (settings.getBoolean("new_entries_on_top", false)) {
                repository.addNewEntry(text, entries.minPosition() - 1, list, entries.size)
            } else {
                repository.addNewEntry(text, entries.maxPosition() + 1, list, entries.size)
            }
        }
    }

    /**
     * Must run before any local position change, since notifyPositionChanges compares against this
     * map.
     */
    fun snapshotEntryPositions() {
        entryPositions = positionsById(entries).toMutableMap()
    }

    fun setEntrySelected(entryId: String, selected: Boolean) {
        selectedListMutable.value?.let { repository.updateEntrySelected(entryId, selected, it) }
    }

    fun deselectAllEntries() {
        // Sends one update per entry whose selected state differs and skips the rest.
        entries.forEach { if (it.selected) setEntrySelected(it.entryId, false) }
    }

    fun selectAllEntries() {
        entries.forEach { if (!it.selected) setEntrySelected(it.entryId, true) }
    }

    fun deleteList() {
        selectedListMutable.value?.let { repository.deleteList(it) }
    }

    fun deleteSelectedEntries() {
        selectedListMutable.value?.let { list ->
            val selected = entries.filter { it.selected }
            val unselected = entries.filter { !it.selected }
            // The last argument is the number of entries left after the delete.
            repository.deleteEntries(selected, list, unselected.size)
        }
    }

    fun deleteUnselectedEntries() {
        selectedListMutable.value?.let { list ->
            val selected = entries.filter { it.selected }
            val unselected = entries.filter { !it.selected }
            repository.deleteEntries(unselected, list, selected.size)
        }
    }

    /**
     * Example: apple at 0, milk at 1, bread at 2 becomes apple 0, bread 1, milk 2, so only bread
     * and milk are sent. String comparison puts uppercase before lowercase.
     */
    fun sortEntriesByText() {
        snapshotEntryPositions()
        if (entries.size > 1) entries.sortWith(ByText())
        entries.forEachIndexed { idx, e -> e.position = idx }
        entriesMutable.value = entries
        notifyPositionChanges()
    }

    fun sortSelectedToEnd() {
        snapshotEntryPositions()
        // partition keeps the original order inside each group, so only selected entries move, as
        // a block to the end.
        val (selected, unselected) = entries.partition { it.selected }
        entries.clear()
        entries.addAll(unselected)
        entries.addAll(selected)
        entries.forEachIndexed { idx, e -> e.position = idx }
        entriesMutable.value = entries
        notifyPositionChanges()
    }

    fun notifyPositionChanges() {
        entries.forEach { e ->
            val old = entryPositions[e.entryId]
            // Entries missing from the snapshot are sent too; nothing is sent when no list is
            // selected.
            if (old == null || e.position != old) {
                selectedListMutable.value?.let { repository.updateEntryPosition(e.entryId, e.position, it) }
            }
        }
    }

    fun deleteAllEntries() {
        selectedListMutable.value?.let { repository.clearList(it) }
    }

    fun renameList(name: String) {
        selectedListMutable.value?.let { repository.renameList(name, it) }
    }

    fun moveEntryToList(entry: Entry, newText: String, selectedUserList: SelectedUserList) {
        // Uses the cached entriesCounter of the target list, or 0 when that list is not among the
        // cached lists.
        val count = userLists.firstOrNull { it.firebaseId == selectedUserList.firebaseId }?.entriesCounter ?: 0
        repository.copyEntry(entry, newText, selectedUserList, count)

        // Remove the source entry from the current list.
        deleteEntry(entry.entryId)
    }

    fun deleteEntry(entryId: String) {
        selectedListMutable.value?.let { repository.deleteEntry(entryId, it, entries.size) }
    }

    fun moveEntriesToList(items: List<Entry>, selectedUserList: SelectedUserList) {
        val count = userLists.firstOrNull { it.firebaseId == selectedUserList.firebaseId }?.entriesCounter ?: 0
        repository.moveEntries(items, selectedUserList, count)
    }

    /**
     * Exchanges position values rather than indices and sends nothing, so the swap persists only
     * when notifyPositionChanges later runs against an earlier snapshot.
     */
    fun swapEntries(from: Int, to: Int) {
        // Swap positions
        entries[from].position = entries[to].position.also { entries[to].position = entries[from].position }
        // With distinct positions, from=0 at position 0 and to=1 at position 1 become 1 and 0, and
        // the sort swaps their places.
        if (entries.size > 1) entries.sortWith(ByPosition())
        entriesMutable.value = entries
    }

    fun joinList(code: String) {
        repository.joinForeignList(code)
    }

    private fun isPublicList(it: UserListNew) = !it.privateList

    private fun resetEntries() {
        entries.clear()
        entriesMutable.value = emptyList()
        repository.detachEntriesListener()
    }

    // --- EntryListListener callbacks ---
    override fun onUserListsReset() {
        // Keeps only private lists, then selects and saves the first remaining one, or clears
        // everything if none remain.
        userLists.removeAll { isPublicList(it) }
        userListsMutable.value = userLists
        if (userLists.isEmpty()) {
            selectedListMutable.value = null
            resetEntries()
        } else {
            selectUserList(userLists[0], true)
        }
    }

    private fun matchesFirebaseId(id: String, it: UserListNew) = it.firebaseId == id

    override fun onUserListRemoved(firebaseId: String) {
        userLists.removeAll { matchesFirebaseId(firebaseId, it) }
        userListsMutable.value = userLists
        if (userLists.isEmpty()) {
            selectedListMutable.value = null
            resetEntries()
        } else if (firebaseId == selectedListMutable.value?.firebaseId) {
            selectedListMutable.value = userLists[0].toSelectedUserList()
            applySelectedList(userLists[0])
        }
    }

    override fun onUserListAdded(firebaseId: String, name: String, privateList: Boolean, entriesCounter: Int) {
        // A duplicate id is ignored, so a repeated add callback leaves the list and selection
        // unchanged.
        if (userLists.map { it.firebaseId }.contains(firebaseId)) return
        val userList = UserListNew(firebaseId, name, privateList, entriesCounter)
        userLists.add(userList)
        userListsMutable.value = userLists
        // The first arriving list is shown until the created list or the stored selection arrives
        // and replaces it.
        if (selectedListMutable.value == null) {
            selectUserList(userList, false)
        } else if (firebaseId == pendingListId) {
            selectUserList(userList, true)
            pendingListId = null
        } else {
            // Restore the previously stored selection.
            if (firebaseId == SharedListManager.getInstance().selectedListId(getApplication())) {
                selectUserList(userList, false)
            }
        }
    }

    override fun onUserListUpdated(firebaseId: String, name: String, entriesCounter: Int) {
        // Rebuilds the list with a copied item instead of mutating it in place, so the published
        // value is a new instance.
        userLists = userLists.map {
            if (it.firebaseId == firebaseId) it.copy(
                name = name,
                entriesCounter = entriesCounter
            ) else it
        }.toMutableList()
        userListsMutable.value = userLists
        selectedListMutable.value?.let {
            // The selected list is replaced only when its name really changed, which avoids
            // needless updates.
            if (firebaseId == it.firebaseId && name != it.name) {
                selectedListMutable.value = it.copy(name = name)
            }
        }
    }

    override fun onListsCleared() {
        userLists = mutableListOf()
        userListsMutable.value = emptyList()
        selectedListMutable.value = null
        resetEntries()
    }

    override fun onEntryAdded(entry: Entry) {
        entries.add(entry)
        if (entries.size > 1) entries.sortWith(ByPosition())
        entriesMutable.value = entries
    }

    override fun onEntryUpdated(entry: Entry) {
        val existing = entries.firstOrNull { it.entryId == entry.entryId } ?: return
        // Unknown ids and changes that differ only in position are ignored, so a position-only
        // change from the sync side leaves the local order as is.
        if (existing == entry || isSameContentIgnoringPosition(existing, entry)) return
        entries = entries.map { if (it.entryId == entry.entryId) entry else it }.toMutableList()
        entriesMutable.value = entries
    }

    override fun onEntryRemoved(entry: Entry) {
        // Removes by equality with the given entry, not by looking up its id.
        entries.remove(entry)
        entriesMutable.value = entries
    }

    override fun onMessageStateChanged(messageState: MessageState) {
        mutableMessageState.value = messageState
    }

    override fun onMembersChanged(count: Int, listName: String?) {
        membersMutable.value = Members(count, listName)
    }

    fun clearMessage() {
        mutableMessageState.value = MessageState()
    }

    override fun onCleared() {
        super.onCleared()
        // Detaching here stops callbacks into a view model that is no longer used.
        repository.detachAllListeners()
    }

    // -------------------------------------------------------------------------
    // Comparators
    // -------------------------------------------------------------------------

    class ByPosition : Comparator<Entry> {
        /**
         * Used after each add and swap so the list order follows positions.
         */
        override fun compare(o1: Entry, o2: Entry) = compareValues(o1.position, o2.position)
    }

    class ByText : Comparator<Entry> {
        override fun compare(o1: Entry, o2: Entry) = compareValues(o1.text, o2.text)
    }
}
