/*
 * Callbacks through which sync changes flow out: list-level reset, add, update, remove and clear;
 * entry-level add, update and remove; plus message state and member count. An implementer must
 * handle each one.
 */
package sync

import at.mdroid.shoppinglist.models.Entry
import at.mdroid.shoppinglist.models.MessageState

/** What [ListSyncManager] reports to the screen's view model. */
interface EntryListListener {
    fun onUserListsReset()
    fun onUserListRemoved(firebaseId: String)
    fun onUserListAdded(firebaseId: String, name: String, privateList: Boolean, entriesCounter: Int)
    fun onUserListUpdated(firebaseId: String, name: String, entriesCounter: Int)
    fun onListsCleared()
    fun onEntryAdded(entry: Entry)
    fun onEntryUpdated(entry: Entry)
    fun onEntryRemoved(entry: Entry)
    fun onMessageStateChanged(messageState: MessageState)
    fun onMembersChanged(count: Int, listName: String?)
}
