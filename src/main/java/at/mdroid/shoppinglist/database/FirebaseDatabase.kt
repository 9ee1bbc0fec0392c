/*
 * Connects one signed-in user, identified by userUid, to the Firebase Realtime Database and
 * reports changes to the given ViewModelDatabaseListener. Data lives in user records under
 * "users", shared lists under "lists" and private lists under "privateLists"; each list has
 * sibling "listData" and "entries" nodes keyed by the same list id. Construction starts initUser,
 * whose callback loads or creates the user record, may migrate it to version 3, and only then
 * assigns currentUserCode and databaseUser, which most other methods read. Listeners kept in
 * fields are tied to paths built from currentUserCode and ownListId, are moved when the user joins
 * or leaves a foreign list, and are detached by cleanup2.
 */
package at.mdroid.shoppinglist.database

import events.ListenerError
import events.ChildListener
import events.ValueListener

import callbacks.ViewModelDatabaseListener

import util.IdGenerator

import logging.Logger

import at.mdroid.shoppinglist.R
import at.mdroid.shoppinglist.models.Entry
import at.mdroid.shoppinglist.models.FirebaseEntriesList
import at.mdroid.shoppinglist.models.FirebaseEntry
import at.mdroid.shoppinglist.models.FirebaseListData
import at.mdroid.shoppinglist.models.FirebaseUserList
import at.mdroid.shoppinglist.models.ListData
import at.mdroid.shoppinglist.models.MessageState
import at.mdroid.shoppinglist.models.SelectedUserList
import at.mdroid.shoppinglist.models.SnackBarMessage
import at.mdroid.shoppinglist.models.ToastMessage
import at.mdroid.shoppinglist.models.User

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.Query

import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.Pair
import kotlin.math.abs

/**
 * Write methods do not read the stored entry count; they take the caller's count and write a value
 * derived from it.
 */
class FirebaseDatabase(
    private val userUid: String,
    private val viewModelDatabaseListener: ViewModelDatabaseListener
) {
    /**
     * Root reference of the default database instance; every path in this class is built from it.
     */
    private val rootReference: DatabaseReference =
        com.google.firebase.database.FirebaseDatabase.getInstance().reference
    /**
     * Code of the list shown as the shared list: the foreign list id while joined, otherwise
     * ownListId. Reading it before initUser's callback or createUserListWithId assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentUserCode: String
    /**
     * Local copy of the user record; foreignListId is changed here and written to the database
     * separately, and both writes must stay in step.
     */
    private lateinit var databaseUser: User
    /**
     * Member uids from the latest members snapshot; stays null until membersListener first fires,
     * and removeForeignMembers does nothing in that case.
     */
    private var members: HashMap<String, String>? = null
    private var memberCount = 0
    /**
     * Kept so removeEntriesListener can detach from the same path it attached to, even after the
     * selected list has changed.
     */
    private var entriesInListQuery: Query? = null

    init {
        // initUser's body only registers a callback and uses none of the listener fields declared
        // below, which are not yet initialized while this block runs.
        initUser()
    }

    /**
     * Handles each new snapshot of the own user record. When the stored lastAccess is older than
     * 60 full days, as judged by isInactiveFor, it writes the current time back.
     */
    private val ownUserListener: ValueListener = object : ValueListener {
        override fun onCancelled(databaseError: ListenerError) {}
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            Logger.verbose("ownUserListener fired")
            val user = dataSnapshot.getValue(User::class.java)
            if (user != null) {
                val currentTimeMillis = System.currentTimeMillis()
                if (isInactiveFor(currentTimeMillis, user.lastAccess)) {
                    Logger.debug("Fire last_access")
                    rootReference.child("users").child(userUid).child("lastAccess")
                        .setValue(currentTimeMillis)
                }
                // removeForeignMembers and deleteUser clear another user's foreignListId remotely;
                // this check is how that user's instance notices and switches back with byOwner =
                // true. leaveForeignList clears the local value first, so a later snapshot does
                // not trigger it again.
                if (databaseUser.foreignListId != null && user.foreignListId == null) {
                    leaveForeignList(true)
                }
            }
        }
    }

    /**
     * Called only from createUserListWithId; null is passed as the old code because no members
     * listener was attached before.
     */
    private fun attachAllListeners() {
        replaceMembersListener(null, currentUserCode)
        attachListDataListeners()
        removeOwnUserListener()
    }

    private fun removeOwnUserListener() {
        rootReference.child("users").child(userUid).d(ownUserListener)
    }

    /**
     * Forwards child events under lists/<currentUserCode>/listData to the view model, using the
     * child key as list id and false as the private flag. Snapshots that cannot be mapped to
     * FirebaseListData are dropped without notice.
     */
    private val listDataListenerForSharedLists: ChildListener = object : ChildListener {
        override fun onCancelled(databaseError: ListenerError) {}
        override fun onChildChanged(dataSnapshot: DataSnapshot, s: String?) {
            Logger.verbose("listDataListenerForSharedLists onChildChanged fired")
            val listData = dataSnapshot.getValue(FirebaseListData::class.java)
            dataSnapshot.key?.let {
                listData?.let { data ->
                    viewModelDatabaseListener.onListChanged(
                        it,
                        data.listTitle,
                        data.entryCount
                    )
                }
            }
        }

        override fun onChildMoved(dataSnapshot: DataSnapshot, s: String?) {}
        override fun onChildAdded(dataSnapshot: DataSnapshot, s: String?) {
            Logger.verbose("listDataListenerForSharedLists onChildAdded fired")
            val listData = dataSnapshot.getValue(FirebaseListData::class.java)
            dataSnapshot.key?.let {
                listData?.let { data ->
                    viewModelDatabaseListener.onListAdded(
                        it,
                        data.listTitle,
                        false,
                        data.entryCount
                    )
                }
            }
        }

        override fun onChildRemoved(dataSnapshot: DataSnapshot) {
            Logger.verbose("listDataListenerForSharedLists onChildRemoved fired")
            dataSnapshot.key?.let { viewModelDatabaseListener.onListRemoved(it) }
        }
    }

    /**
     * Same forwarding as the shared listener, but with the private flag set to true; its path
     * privateLists/<ownListId>/listData does not change when the user joins or leaves a foreign
     * list.
     */
    private val listDataListenerForPrivateLists: ChildListener = object : ChildListener {
        override fun onCancelled(databaseError: ListenerError) {}
        override fun onChildChanged(dataSnapshot: DataSnapshot, s: String?) {
            Logger.verbose("listDataListenerForPrivateLists onChildChanged fired")
            val listData = dataSnapshot.getValue(FirebaseListData::class.java)
            dataSnapshot.key?.let {
                listData?.let { data ->
                    viewModelDatabaseListener.onListChanged(
                        it,
                        data.listTitle,
                        data.entryCount
                    )
                }
            }
        }

        override fun onChildMoved(dataSnapshot: DataSnapshot, s: String?) {}
        override fun onChildAdded(dataSnapshot: DataSnapshot, s: String?) {
            Logger.verbose("listDataListenerForPrivateLists onChildAdded fired")
            val listData = dataSnapshot.getValue(FirebaseListData::class.java)
            dataSnapshot.key?.let {
                listData?.let { data ->
                    viewModelDatabaseListener.onListAdded(
                        it,
                        data.listTitle,
                        true,
                        data.entryCount
                    )
                }
            }
        }

        override fun onChildRemoved(dataSnapshot: DataSnapshot) {
            Logger.verbose("listDataListenerForPrivateLists onChildRemoved fired")
            dataSnapshot.key?.let { viewModelDatabaseListener.onListRemoved(it) }
        }
    }

    private val membersListener = object : ValueListener {
        override fun onCancelled(databaseError: ListenerError) {}
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            Logger.verbose("membersListener fired")
            // Replaced as a whole by every snapshot, so removeForeignMembers always works on the
            // latest member set.
            members = dataSnapshot.g(FirebaseDatabaseOnDataChangeInlinedGetValueClosure4x1()) as HashMap<String, String>?
            // The own user is not counted as a member
            memberCount = dataSnapshot.childrenCount.toInt() - 1
            // With the owner and two joined users the node has 3 children and 2 is reported; a
            // missing node gives 0 - 1 = -1.
            viewModelDatabaseListener.onMembersChanged(getMemberCount(), getForeignListId())
        }
    }

    /**
     * Forwards entry additions, changes and removals for the list chosen in listenToEntries, after
     * converting each FirebaseEntry with toEntry. Moves are only logged; position updates written
     * by updateEntryPosition change a field of the entry and so arrive as changes.
     */
    private val entriesInListListener = object : ChildListener {
        override fun onCancelled(databaseError: ListenerError) {
            Logger.verbose("entriesInListListener onCancelled fired")
        }

        override fun onChildChanged(dataSnapshot: DataSnapshot, s: String?) {
            Logger.verbose("entriesInListListener onChildChanged fired")
            val entry = dataSnapshot.getValue(FirebaseEntry::class.java)
            entry?.toEntry()?.let { viewModelDatabaseListener.onEntryChanged(it) }
        }

        override fun onChildMoved(dataSnapshot: DataSnapshot, s: String?) {
            Logger.verbose("entriesInListListener onChildMoved fired")
        }

        override fun onChildAdded(dataSnapshot: DataSnapshot, s: String?) {
            Logger.verbose("entriesInListListener onChildAdded fired")
            val entry = dataSnapshot.getValue(FirebaseEntry::class.java)
            entry?.toEntry()?.let { viewModelDatabaseListener.onEntryAdded(it) }
        }

        override fun onChildRemoved(dataSnapshot: DataSnapshot) {
            Logger.verbose("entriesInListListener onChildRemoved fired")
            val entry = dataSnapshot.getValue(FirebaseEntry::class.java)
            entry?.toEntry()?.let { viewModelDatabaseListener.onEntryRemoved(it) }
        }
    }

    /**
     * A private list with id "abc" maps to privateLists/<ownListId>/listData/abc and a shared one
     * to lists/<currentUserCode>/listData/abc. Private lists stay under ownListId even while a
     * foreign list is joined.
     */
    private fun getListDataReference(list: SelectedUserList): DatabaseReference {
        return if (list.privateList) {
            rootReference.child("privateLists").child(databaseUser.ownListId)
                .child("listData").child(list.firebaseId)
        } else {
            rootReference.child("lists").child(currentUserCode)
                .child("listData").child(list.firebaseId)
        }
    }

    /**
     * Mirrors getListDataReference for the "entries" subtree. createList relies on both subtrees
     * sharing one key, because it takes the id from entries and writes listData under it.
     */
    private fun getEntriesReference(list: SelectedUserList): DatabaseReference {
        return if (list.privateList) {
            rootReference.child("privateLists").child(databaseUser.ownListId)
                .child("entries").child(list.firebaseId)
        } else {
            rootReference.child("lists").child(currentUserCode)
                .child("entries").child(list.firebaseId)
        }
    }

    /**
     * A missing record, or one that cannot be mapped to User, leads to a new user with a random
     * list id. Otherwise the record's version selects the path: below 2 runs both migrations, 2
     * runs only version 3, and 3 or higher starts the own-list listener directly.
     */
    private fun initUser() {
        rootReference.child("users").child(userUid).c(object : ValueListener {
            override fun onCancelled(databaseError: ListenerError) {}
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                if (dataSnapshot.exists()) {
                    Logger.debug("User already exists")
                    val firebaseUser = dataSnapshot.getValue(User::class.java)
                    if (firebaseUser == null) {
                        Logger.debug("User does not exist")
                        createUserListWithId(IdGenerator.generateRandomId())
                    } else {
                        databaseUser = firebaseUser
                        // While joined to a foreign list, that list is the shared list shown to
                        // the user.
                        currentUserCode = if (databaseUser.foreignListId != null) {
                            databaseUser.foreignListId!!
                        } else {
                            databaseUser.ownListId
                        }

                        if (databaseUser.version < 2) {
                            migrateToVersion2()
                        } else if (databaseUser.version < 3) {
                            migrateToVersion3()
                        } else {
                            startOwnListListener()
                        }
                    }
                } else {
                    Logger.debug("User does not exist")
                    createUserListWithId(IdGenerator.generateRandomId())
                }
            }
        })
    }

    /**
     * Builds listData nodes for the own shared and private lists, records version 2, then
     * continues with the version 3 steps. copyListData writes inside its callback, so the version
     * value can be stored before the copies finish.
     */
    private fun migrateToVersion2() {
        copyListData("lists", databaseUser.ownListId)
        copyListData("privateLists", databaseUser.ownListId)

        rootReference.child("users").child(userUid).child("version").setValue(2)

        migrateToVersion3()
    }

    /**
     * Reads <root>/<listId> as FirebaseEntriesList and writes each child as ListData(title,
     * entryCount) under <root>/<listId>/listData/<key>. Each value is cast to FirebaseUserList,
     * and nothing is written when the node is empty or cannot be mapped.
     */
    private fun copyListData(rootDatabaseNode: String, listId: String) {
        rootReference.child(rootDatabaseNode).child(listId)
            .c(object : ValueListener {
                override fun onCancelled(error: ListenerError) {}

                override fun onDataChange(snapshot: DataSnapshot) {
                    val entriesList = snapshot.getValue(FirebaseEntriesList::class.java)
                    entriesList?.entries?.let { entries ->
                        for (entry in entries) {
                            val listData = ListData(
                                (entry.value as FirebaseUserList).listTitle,
                                (entry.value as FirebaseUserList).entryCount
                            )
                            rootReference.child(rootDatabaseNode).child(listId)
                                .child("listData").child(entry.key).setValue(listData)
                        }
                    }
                }
            })
    }

    /**
     * The version is written before branching, so neither branch has to write it.
     */
    private fun migrateToVersion3() {
        rootReference.child("users").child(userUid)
            .child("version").setValue(3)
        val foreignListId = databaseUser.foreignListId
        if (foreignListId != null) {
            copyListListData(foreignListId)
        } else {
            startOwnListListener()
        }
    }

    /**
     * If the foreign list has an "entries" node, its listData node is passed to listDataLoader;
     * otherwise the own-list listener is started here.
     */
    private fun copyListListData(foreignListId: String) {
        rootReference.child("lists").child(foreignListId).child("entries").c(object : ValueListener {
            override fun onCancelled(error: ListenerError) {}
            override fun onDataChange(snapshot: DataSnapshot) {
                if (snapshot.exists()) {
                    rootReference.child("lists").child(foreignListId).child("listData")
                        .c(listDataLoader(this@FirebaseDatabase, foreignListId))
                } else {
                    startOwnListListener()
                }
            }
        })
    }

    /**
     * The shared listener follows currentUserCode, while the private one always follows ownListId.
     */
    private fun attachListDataListeners() {
        rootReference.child("lists").child(currentUserCode).child("listData")
            .a(listDataListenerForSharedLists)
        rootReference.child("privateLists").child(databaseUser.ownListId).child("listData")
            .a(listDataListenerForPrivateLists)
    }

    /**
     * Only the shared listener is moved, because the private listData path depends only on
     * ownListId, which never changes here.
     */
    private fun replaceListDataListeners(oldUserCode: String, newUserCode: String) {
        rootReference.child("lists").child(oldUserCode).child("listData")
            .i(listDataListenerForSharedLists)
        rootReference.child("lists").child(newUserCode).child("listData")
            .a(listDataListenerForSharedLists)
    }

    private fun startOwnListListener() {
        listenToOwnListData(true)
    }

    /**
     * No detach step runs when oldUserCode is null, which is the case for a freshly created user.
     */
    private fun replaceMembersListener(oldUserCode: String?, newUserCode: String) {
        if (oldUserCode != null) {
            rootReference.child("lists").child(oldUserCode).child("members").j(membersListener)
        }
        rootReference.child("lists").child(newUserCode).child("members").d(membersListener)
    }

    /**
     * Retries recursively with a new random id until lists/<id> does not exist. It then stores the
     * user record, adds the user as a member of the new list (which membersListener subtracts
     * again), notifies the view model and attaches all listeners.
     */
    private fun createUserListWithId(listId: String) {
        rootReference.child("lists").child(listId).c(object : ValueListener {
            override fun onCancelled(databaseError: ListenerError) {}
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                if (dataSnapshot.exists()) {
                    // The id is already taken, try another one
                    createUserListWithId(IdGenerator.generateRandomId())
                } else {
                    databaseUser = User(listId)
                    this@FirebaseDatabase.currentUserCode = listId
                    rootReference.child("users").child(userUid).setValue(databaseUser)
                    // The member entry maps the uid to itself; only its key is used when counting
                    // or removing members.
                    rootReference.child("lists").child(listId).child("members")
                        .child(userUid).setValue(userUid)
                    viewModelDatabaseListener.onUserCreated()
                    attachAllListeners()
                }
            }
        })
    }

    /**
     * Queries only the first child of the current list's listData. fireAdded is true on startup
     * and false after switching lists in joinForeignList and leaveForeignList.
     */
    private fun listenToOwnListData(fireAdded: Boolean) {
        rootReference.child("lists").child(currentUserCode).child("listData").limitToFirst(1)
            .c(ownListDataListener(fireAdded, this))
    }

    /**
     * The push key from the entries node becomes the list id, so entries and listData share it. A
     * new list starts with ListData(title, 0), and the id is returned to the caller.
     */
    fun createList(title: String, privateList: Boolean): String {
        val listId: String
        if (privateList) {
            listId =
                rootReference.child("privateLists").child(databaseUser.ownListId).child("entries").push().key!!
            val listData = ListData(title, 0)
            rootReference.child("privateLists").child(databaseUser.ownListId)
                .child("listData").child(listId).setValue(listData)
        } else {
            listId = rootReference.child("lists").child(currentUserCode).child("entries").push().key!!
            val listData = ListData(title, 0)
            rootReference.child("lists").child(currentUserCode)
                .child("listData").child(listId).setValue(listData)
        }
        return listId
    }

    /**
     * Listeners are detached before deletion so this instance stops receiving events for the nodes
     * being removed.
     */
    fun deleteCurrentUser() {
        cleanup2()
        deleteUser(userUid, databaseUser)
    }

    /**
     * Removes only the entries_in_list child and resets the count to 0; the list and its listData
     * remain.
     */
    fun clearList(currentSelectedUserList: SelectedUserList) {
        getEntriesReference(currentSelectedUserList).child("entries_in_list").removeValue()
        getListDataReference(currentSelectedUserList).child("entryCount").setValue(0)
    }

    /**
     * Each entry is removed by its id. The count is written exactly as passed; unlike deleteEntry,
     * nothing is subtracted here.
     */
    fun deleteEntries(
        entries: MutableList<Entry>,
        currentSelectedUserList: SelectedUserList,
        currentEntryCount: Int
    ) {
        for (entry in entries) {
            getEntriesReference(currentSelectedUserList).child("entries_in_list")
                .child(entry.entryId).removeValue()
        }
        val listDataRef = getListDataReference(currentSelectedUserList).child("entryCount")
        listDataRef.setValue(currentEntryCount)
    }

    /**
     * Captures the old code before currentUserCode is overwritten, because the replace methods
     * need it to detach from the old paths. The members removal below still uses the foreign code,
     * since the reassignment happens after it. byOwner only selects the message text.
     */
    fun leaveForeignList(byOwner: Boolean) {
        val oldUserCode = currentUserCode
        // Clearing the local value first keeps ownUserListener from calling this method again for
        // the same removal.
        databaseUser.foreignListId = null
        rootReference.child("users").child(userUid).child("foreignListId").setValue(null)

        rootReference.child("lists").child(currentUserCode).child("members").child(userUid).removeValue()
        currentUserCode = databaseUser.ownListId
        viewModelDatabaseListener.onCurrentListChanged()
        listenToOwnListData(false)
        replaceMembersListener(oldUserCode, currentUserCode)
        replaceListDataListeners(oldUserCode, currentUserCode)

        // false means the user chose to leave and gets disconnected_from_user_x; true gets
        // you_have_been_removed_from_user_x; both show the old list code.
        if (!byOwner) {
            viewModelDatabaseListener.showMessage(
                MessageState(
                    null,
                    SnackBarMessage(R.string.disconnected_from_user_x, oldUserCode)
                )
            )
        } else {
            viewModelDatabaseListener.showMessage(
                MessageState(
                    null,
                    SnackBarMessage(R.string.you_have_been_removed_from_user_x, oldUserCode)
                )
            )
        }
    }

    fun getCurrentUserCode(): String {
        return currentUserCode
    }

    fun getForeignListId(): String? {
        return databaseUser.foreignListId
    }

    fun getMemberCount(): Int {
        return memberCount
    }

    fun getOwnListId2(): String {
        return databaseUser.ownListId
    }

    /**
     * Joins only if lists/<listId> exists, then follows the reverse steps of leaveForeignList:
     * store the foreign id locally and remotely, add the user to its members, switch
     * currentUserCode and move the listeners. Otherwise a no_list_found toast is shown and nothing
     * changes.
     */
    fun joinForeignList(listId: String) {
        rootReference.child("lists").child(listId).c(object : ValueListener {
            override fun onCancelled(databaseError: ListenerError) {}
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                if (dataSnapshot.exists()) {
                    Logger.debug("Foreign list exists")
                    databaseUser.foreignListId = listId
                    rootReference.child("users").child(userUid)
                        .child("foreignListId").setValue(listId)

                    rootReference.child("lists").child(listId).child("members").child(userUid).setValue(userUid)
                    // Must be read before the next line overwrites it, or the old listeners could
                    // not be detached.
                    val oldUserCode = currentUserCode
                    currentUserCode = listId
                    viewModelDatabaseListener.onCurrentListChanged()
                    listenToOwnListData(false)
                    replaceMembersListener(oldUserCode, currentUserCode)
                    replaceListDataListeners(oldUserCode, currentUserCode)
                    viewModelDatabaseListener.showMessage(
                        MessageState(
                            null,
                            SnackBarMessage(R.string.successfully_joined_user_x, listId)
                        )
                    )
                } else {
                    Logger.debug("Foreign list does not exist")
                    viewModelDatabaseListener.showMessage(
                        MessageState(
                            ToastMessage(R.string.no_list_found)
                        )
                    )
                }
            }
        })
    }

    /**
     * Copies entries into the target list under new push ids, with selected reset and positions
     * continuing from otherListEntryCount. With a count of 4 and three entries, positions 4, 5 and
     * 6 are used and 7 is written as the new count. The source entries are not removed here.
     */
    fun moveEntriesToList(
        entriesToMove: MutableList<Entry>,
        otherUserList: SelectedUserList,
        otherListEntryCount: Int
    ) {
        var entryCountIndex = otherListEntryCount
        for (entry in entriesToMove) {
            val entryRef =
                getEntriesReference(otherUserList).child("entries_in_list")
                    .push().key!!
            val entryToCreate = Entry(
                entryRef,
                entry.userId,
                entry.text,
                false,
                entryCountIndex
            )
            getEntriesReference(otherUserList).child("entries_in_list")
                .child(entryToCreate.entryId).setValue(entryToCreate)
            ++entryCountIndex
        }
        val otherListDataRef = getListDataReference(otherUserList).child("entryCount")
        otherListDataRef.setValue(otherListEntryCount + entriesToMove.size)
    }

    /**
     * Keeps the original entry id and places the entry at position otherListEntryCount, with
     * selected reset. alternativeEntryTitle replaces the text when not null. The target count
     * rises by one, and the source entry is not removed here.
     */
    fun moveEntryToList(
        entryToMove: Entry,
        alternativeEntryTitle: String?,
        otherUserList: SelectedUserList,
        otherListEntryCount: Int
    ) {
        val newText = alternativeEntryTitle ?: entryToMove.text
        val entryToCreate = Entry(
            entryToMove.entryId,
            entryToMove.userId,
            newText,
            false,
            otherListEntryCount
        )
        getEntriesReference(otherUserList).child("entries_in_list")
            .child(entryToCreate.entryId).setValue(entryToCreate)
        val listDataRef = getListDataReference(otherUserList).child("entryCount")
        listDataRef.setValue(otherListEntryCount + 1)
    }

    /**
     * Does nothing when no query is held. Clearing the field lets listenToEntries and cleanup2
     * tell that no entries listener is attached.
     */
    fun removeEntriesListener() {
        entriesInListQuery?.i(entriesInListListener)
        entriesInListQuery = null
    }

    /**
     * The count written is currentEntryCount - 1, so 5 becomes 4; there is no lower bound at zero.
     */
    fun deleteEntry(
        entryId: String,
        currentSelectedUserList: SelectedUserList,
        currentEntryCount: Int
    ) {
        getEntriesReference(currentSelectedUserList).child("entries_in_list")
            .child(entryId).removeValue()
        val currentUserListRef = getListDataReference(currentSelectedUserList).child("entryCount")
        currentUserListRef.setValue(currentEntryCount - 1)
    }

    /**
     * Removes both sibling nodes of the list, its entries and its listData.
     */
    fun deleteList(currentSelectedUserList: SelectedUserList) {
        getEntriesReference(currentSelectedUserList).removeValue()
        getListDataReference(currentSelectedUserList).removeValue()
    }

    /**
     * Uses the last members snapshot. For every member except this user, it clears that user's
     * foreignListId, which their ownUserListener detects, and removes them from the current list's
     * members.
     */
    fun removeForeignMembers() {
        if (members != null) {
            for (member in members!!.entries) {
                if (member.key != userUid) {
                    rootReference.child("users").child(member.key).child("foreignListId").removeValue()
                    rootReference.child("lists").child(currentUserCode).child("members").child(member.key)
                        .removeValue()
                }
            }
        }
    }

    /**
     * Writes only the "title" child of the list's listData node.
     */
    fun renameList(newTitle: String, currentSelectedUserList: SelectedUserList) {
        val currentUserListRef = getListDataReference(currentSelectedUserList).child("title")
        currentUserListRef.setValue(newTitle)
    }

    /**
     * Writes under entry.entryId, so an entry already present is overwritten in place rather than
     * duplicated; the count still rises by one.
     */
    fun addExistingEntry(
        entry: Entry,
        currentSelectedUserList: SelectedUserList,
        currentEntryCount: Int
    ) {
        getEntriesReference(currentSelectedUserList).child("entries_in_list")
            .child(entry.entryId).setValue(entry)
        getListDataReference(currentSelectedUserList).child("entryCount")
            .setValue(currentEntryCount + 1)
    }

    /**
     * Null when no marking is pending. markUsersForDeletion sets an empty list that its callback
     * fills, and deletePendingUsers consumes it and resets it to null. Deleting before that
     * callback has run deletes fewer users or none.
     */
    private var pendingDeletions: MutableList<Pair<String, User>>? = null

    fun markOldUsers() {
        // The 5 is used by markUsersForDeletion as the query limit, so at most five users with the
        // oldest lastAccess are checked.
        markUsersForDeletion(5)
    }

    fun deleteMarkedUsersNow() {
        deletePendingUsers()
    }

    /**
     * Formats a timestamp in the device time zone as year_month_day. Calendar months start at 0,
     * so January becomes 01; Locale.ENGLISH keeps the digits ASCII.
     */
    private fun formatDateKey(timestamp: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        return String.format(Locale.ENGLISH, "%04d_%02d_%02d", year, month, day)
    }

    // Collects the inactive ones of the users with the oldest last access; they are deleted by deletePendingUsers()
    private fun markUsersForDeletion(daysThreshold: Int) {
        // Sorting by lastAccess ascending and taking the first N yields the N users with the
        // smallest lastAccess values.
        val query = rootReference.child("users").orderByChild("lastAccess")
            .limitToFirst(daysThreshold)

        pendingDeletions = mutableListOf()

        query.c(object : ValueListener {
            override fun onCancelled(error: ListenerError) {}
            override fun onDataChange(snapshot: DataSnapshot) {
                Logger.info("Marked for deletion:")
                for (child in snapshot.children) {
                    val userCode = child.key
                    val user = child.getValue(User::class.java)
                    // A user is marked only with a key, a record that can be mapped, and more than
                    // 60 full days of inactivity.
                    if (userCode != null && user != null && isInactiveFor(System.currentTimeMillis(), user.lastAccess)) {
                        Logger.info(
                            "$userCode, ${user.ownListId} (ForeignList: ${user.foreignListId}), " +
                                    "LastAccess: ${formatDateKey(user.lastAccess)} [${user.lastAccess}]"
                        )
                        pendingDeletions?.add(Pair(userCode, user))
                    }
                }
            }
        })
    }

    /**
     * Deletes every marked user, then resets the list so the same users are not processed twice.
     */
    private fun deletePendingUsers() {
        pendingDeletions?.forEach { (userCode, user) ->
            deleteUser(userCode, user)
        }
        pendingDeletions = null
    }

    /**
     * abs makes a lastAccess in the future count by its distance as well. toDays truncates, so 60
     * days and 23 hours gives 60 and returns false; 61 full days are needed.
     */
    private fun isInactiveFor(currentTime: Long, lastTime: Long): Boolean {
        val diff = abs(currentTime - lastTime)
        return TimeUnit.MILLISECONDS.toDays(diff) > 60
    }

    /**
     * A member of a foreign list is only removed from that list's members. For an owner, every
     * user whose foreignListId equals the owner's list id has it cleared. In both cases the user's
     * shared lists, private lists and user record are then removed, without waiting for the query
     * callback.
     */
    private fun deleteUser(userCodeToDelete: String, user: User) {
        if (user.foreignListId != null) {
            rootReference.child("lists").child(user.foreignListId!!)
                .child("members").child(userCodeToDelete).removeValue()
        } else {
            rootReference.child("users").orderByChild("foreignListId").equalTo(user.ownListId).c(object : ValueListener {
                override fun onCancelled(error: ListenerError) {}
                override fun onDataChange(snapshot: DataSnapshot) {
                    for (member in snapshot.children) {
                        // The user being deleted is skipped; its own record is removed below
                        // anyway.
                        if (member.key != userCodeToDelete) {
                            rootReference.child("users").child(member.key!!).child("foreignListId").removeValue()
                        }
                    }
                }
            })
        }
        rootReference.child("lists").child(user.ownListId).removeValue()
        rootReference.child("privateLists").child(user.ownListId).removeValue()
        rootReference.child("users").child(userCodeToDelete).removeValue()

        Logger.info("[$userCodeToDelete], [${user.ownListId}] deleted")
    }

    /**
     * Updates only the position field; the list's entry count is not touched.
     */
    fun updateEntryPosition(
        entryId: String,
        newPosition: Int,
        currentSelectedUserList: SelectedUserList
    ) {
        Logger.debug("Fire position")
        getEntriesReference(currentSelectedUserList).child("entries_in_list")
            .child(entryId).child("position").setValue(newPosition)
    }

    fun updateEntrySelected(
        entryId: String,
        newSelected: Boolean,
        currentSelectedUserList: SelectedUserList
    ) {
        getEntriesReference(currentSelectedUserList).child("entries_in_list")
            .child(entryId).child("selected").setValue(newSelected)
    }

    fun updateEntryText(
        entryId: String,
        newText: String,
        currentSelectedUserList: SelectedUserList
    ) {
        getEntriesReference(currentSelectedUserList).child("entries_in_list")
            .child(entryId).child("text").setValue(newText)
    }

    /**
     * The two counts have different roles: entryCount becomes the new entry's position, and
     * currentEntryCount + 1 is written as the list count. The author is always this user's uid.
     */
    fun createEntry(
        newEntryText: String,
        entryCount: Int,
        currentSelectedUserList: SelectedUserList,
        currentEntryCount: Int
    ) {
        val entryRef =
            getEntriesReference(currentSelectedUserList).child("entries_in_list")
                .push().key!!
        val entryToCreate = Entry(
            entryRef,
            userUid,
            newEntryText,
            false,
            entryCount
        )
        getEntriesReference(currentSelectedUserList).child("entries_in_list")
            .child(entryRef).setValue(entryToCreate)
        val currentUserListRef =
            getListDataReference(currentSelectedUserList).child("entryCount")
        currentUserListRef.setValue(currentEntryCount + 1)
    }

    /**
     * The previous listener is detached first, so only one list's entries feed the view model at a
     * time.
     */
    fun listenToEntries(currentSelectedUserList: SelectedUserList) {
        removeEntriesListener()
        entriesInListQuery = getEntriesReference(currentSelectedUserList)
            .child("entries_in_list")
        entriesInListQuery?.a(entriesInListListener)
    }

    /**
     * Detaches every listener this class attaches. Exceptions are logged and reported to
     * Crashlytics instead of being thrown, including the one raised when the lateinit fields are
     * read before initUser's callback has assigned them.
     */
    fun cleanup2() {
        try {
            if (entriesInListQuery != null) {
                removeEntriesListener()
            }
            rootReference.child("lists").child(currentUserCode).child("members")
                .j(membersListener)
            rootReference.child("lists").child(currentUserCode).child("listData")
                .i(listDataListenerForSharedLists)
            rootReference.child("privateLists").child(getOwnListId2())
                .child("listData").i(listDataListenerForPrivateLists)
            rootReference.child("users").child(userUid).j(ownUserListener)
        } catch (e: Exception) {
            Logger.error(e)
            FirebaseCrashlytics.getInstance().log("Method: cleanup()")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
