/*
 * Keeps one user's shopping lists in step with Firebase Realtime Database and reports changes to
 * an EntryListListener. Construction reads the user record under users/, creates a new user or
 * migrates an old one, and then loads list data and attaches listeners. currentUserCode is the
 * shared state behind most calls: it picks the lists/ node for shared reads, writes and listeners,
 * and joinForeignList and leaveForeignList swap it and move the listeners with it. Private lists
 * always live under privateLists/ keyed by the user's own list id. Deleting stale users takes two
 * calls: markStaleUsers to collect them, then cleanupPendingUsers to delete them.
 */
package sync

import timber.log.Timber

import util.IdUtils

import at.mdroid.shoppinglist.R
import at.mdroid.shoppinglist.database.ListExistenceListener
import at.mdroid.shoppinglist.database.SharedListListener
import at.mdroid.shoppinglist.models.Entry
import at.mdroid.shoppinglist.models.FirebaseEntriesList
import at.mdroid.shoppinglist.models.FirebaseEntry
import at.mdroid.shoppinglist.models.FirebaseListData
import at.mdroid.shoppinglist.models.ListData
import at.mdroid.shoppinglist.models.MessageState
import at.mdroid.shoppinglist.models.SelectedUserList
import at.mdroid.shoppinglist.models.SnackBarMessage
import at.mdroid.shoppinglist.models.ToastMessage
import at.mdroid.shoppinglist.models.User

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener

import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * userUid is the key of this user's node under users/. Every list, entry, member and message
 * change found by the listeners below is forwarded to listener.
 */
class ListSyncManager(private val userUid: String, internal val listener: EntryListListener) {

    /*********************************************************************************************
     * Variables that are accessed from other clases need a getter method:
     */
    internal val database: DatabaseReference = FirebaseDatabase.getInstance().getReference()
    /**
     * Holds the id of the lists/ node in use: the foreign list id while joined, otherwise the own
     * list id. It is lateinit and set only inside asynchronous callbacks, so reading it before
     * ensureUserExists has answered throws UninitializedPropertyAccessException.
     */
    lateinit var currentUserCode: String
        private set
    /**
     * Local copy of the user record. After loading, only foreignListId is changed in place, by the
     * join and leave methods.
     */
    private lateinit var databaseUser: User

    /**
     * Both getters read databaseUser, so they throw until the user record has been loaded or
     * created.
     */
    val ownListId: String
        get() = databaseUser.ownListId

    val foreignListId: String?
        get() = databaseUser.foreignListId

    /**
     * Filled in by membersListener. Only this class can change it.
     */
    var otherMemberCount = 0
        private set

    /** Variables needed only internally inside this class */
    private var entriesListener: Query? = null
    /**
     * Value listener on this user's own node. It fires once when attached and again on every
     * change to that node.
     */
    private val ownUserListener = object : ValueEventListener {
        // Cancellation is ignored here and in the other listeners, so a failed read produces no
        // callback at all.
        override fun onCancelled(databaseError: DatabaseError) = Unit

        // lastAccess is written only when it is more than 60 days away from the current time. The
        // write fires this listener again, and the second time the check is false, so the update
        // does not loop.
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            Timber.v("ownUserListener fired")
            val value = dataSnapshot.getValue(User::class.java) ?: return

            val currentTime = System.currentTimeMillis() // get current timestamp

            if (isLastAccessStale(currentTime, value.lastAccess)) {
                Timber.d("Fire last_access")
                database.child("users").child(userUid).child("lastAccess").setValue(currentTime)
            }

            // The local record still names a foreign list but the server copy does not. This
            // happens when the list owner runs removeForeignMembers, which clears this user's
            // foreignListId. leaveForeignList(true) then nulls the local field, so a later change
            // to the node does not call it again.
            if (databaseUser.foreignListId != null && value.foreignListId == null) {
                leaveForeignList(true)
            }
        }
    }

    /**
     * Null means no marking has started or the last batch was already deleted. A list means
     * markOldUsersForDeletion is collecting, or has collected, the (uid, user) pairs to delete.
     */
    private var pendingDeletions: MutableList<Pair<String, User>>? = null

    /**
     * Child listener on lists/<currentUserCode>/listData. Each child is one shared list's
     * metadata, keyed by its list id, and is reported with privateList = false.
     */
    private val sharedListDataListener = object : ChildEventListener {
        override fun onCancelled(databaseError: DatabaseError) = Unit
        override fun onChildChanged(dataSnapshot: DataSnapshot, previousChildName: String?) {
            Timber.v("listDataListenerForSharedLists onChildChanged fired")
            // A child whose key or parsed value is null is skipped without a callback. The same
            // rule holds in the other child listeners.
            val listData = dataSnapshot.getValue(FirebaseListData::class.java)
            val key = dataSnapshot.key
            if (key != null && listData != null) {
                listener.onUserListUpdated(firebaseId = key, name = listData.getListTitle(), entriesCounter = listData.getEntryCount())
            }
        }

        override fun onChildMoved(dataSnapshot: DataSnapshot, previousChildName: String?) = Unit

        override fun onChildAdded(dataSnapshot: DataSnapshot, previousChildName: String?) {
            Timber.v("listDataListenerForSharedLists onChildAdded fired")
            val listData = dataSnapshot.getValue(FirebaseListData::class.java)
            val key = dataSnapshot.key
            if (key != null && listData != null) {
                listener.onUserListAdded(firebaseId = key, name = listData.getListTitle(), privateList = false, entriesCounter = listData.getEntryCount())
            }
        }

        // Only the key is needed to remove a list, so the snapshot's value is not parsed here.
        override fun onChildRemoved(dataSnapshot: DataSnapshot) {
            Timber.v("listDataListenerForSharedLists onChildRemoved fired")
            if (dataSnapshot.key != null) {
                listener.onUserListRemoved(dataSnapshot.key!!)
            }
        }
    }

    /**
     * Mirrors sharedListDataListener for privateLists/<ownListId>/listData. The only difference is
     * that lists are reported with privateList = true.
     */
    private val privateListDataListener = object : ChildEventListener {
        override fun onCancelled(databaseError: DatabaseError) = Unit

        override fun onChildChanged(dataSnapshot: DataSnapshot, previousChildName: String?) {
            Timber.v("listDataListenerForPrivateLists onChildChanged fired")
            val listData = dataSnapshot.getValue(FirebaseListData::class.java)
            val key = dataSnapshot.key
            if (key != null && listData != null) {
                listener.onUserListUpdated(firebaseId = key, name = listData.getListTitle(), entriesCounter = listData.getEntryCount())
            }
        }

        override fun onChildMoved(dataSnapshot: DataSnapshot, previousChildName: String?) = Unit

        override fun onChildAdded(dataSnapshot: DataSnapshot, previousChildName: String?) {
            Timber.v("listDataListenerForPrivateLists onChildAdded fired")
            val listData = dataSnapshot.getValue(FirebaseListData::class.java)
            val key = dataSnapshot.key
            if (key != null && listData != null) {
                listener.onUserListAdded(firebaseId = key, name = listData.getListTitle(), privateList = true, entriesCounter = listData.getEntryCount())
            }
        }

        override fun onChildRemoved(dataSnapshot: DataSnapshot) {
            Timber.v("listDataListenerForPrivateLists onChildRemoved fired")
            if (dataSnapshot.key != null) {
                listener.onUserListRemoved(dataSnapshot.key!!)
            }
        }
    }

    /**
     * Value listener on the members node of the current shared list. It receives the whole members
     * node on every change.
     */
    private val membersListener = object : ValueEventListener {
        override fun onCancelled(databaseError: DatabaseError) = Unit

        override fun onDataChange(dataSnapshot: DataSnapshot) {
            Timber.v("membersListener fired")
            // Subtracts one for the current user's own member node, which both initUserWithListId
            // and joinForeignList write. For example, three children give a count of 2.
            otherMemberCount =  dataSnapshot.childrenCount.toInt() - 1
            // listName is foreignListId, so it is null while the user is on their own list.
            listener.onMembersChanged(count = otherMemberCount, listName = foreignListId)
        }
    }

    /**
     * Child listener on the entries_in_list node of the selected list. It is attached and detached
     * only through attachEntriesListener, detachEntriesListener and detachAllListeners.
     */
    private val entriesInListListener = object : ChildEventListener {
        override fun onCancelled(databaseError: DatabaseError) {
            Timber.v("entriesInListListener onCancelled fired")
        }

        override fun onChildChanged(dataSnapshot: DataSnapshot, previousChildName: String?) {
            Timber.v("entriesInListListener onChildChanged fired")
            // A FirebaseEntry is turned into an Entry with toEntry. If either step yields null,
            // the event is dropped. The added and removed handlers follow the same rule.
            val entry = dataSnapshot.getValue(FirebaseEntry::class.java)
            if (entry != null) {
                val entryObject = entry.toEntry()
                if (entryObject != null) {
                    listener.onEntryUpdated(entry = entryObject)
                }
            }
        }

        override fun onChildMoved(dataSnapshot: DataSnapshot, previousChildName: String?) {
            Timber.v("entriesInListListener onChildMoved fired")
        }

        override fun onChildAdded(dataSnapshot: DataSnapshot, previousChildName: String?) {
            Timber.v("entriesInListListener onChildAdded fired")
            val entry = dataSnapshot.getValue(FirebaseEntry::class.java)
            if (entry != null) {
                val entryObject = entry.toEntry()
                if (entryObject != null) {
                    listener.onEntryAdded(entry = entryObject)
                }
            }
        }

        // The removed child's last value is parsed, so the callback receives the full entry and
        // not just its key.
        override fun onChildRemoved(dataSnapshot: DataSnapshot) {
            Timber.v("entriesInListListener onChildRemoved fired")
            val entry = dataSnapshot.getValue(FirebaseEntry::class.java)
            if (entry != null) {
                val entryObject = entry.toEntry()
                if (entryObject != null) {
                    listener.onEntryRemoved(entry = entryObject)
                }
            }
        }
    }

    /**
     * Starts the asynchronous load or creation of the user. Until its callback runs, databaseUser
     * and currentUserCode are uninitialised.
     */
    init {
        ensureUserExists()
    }

    /*********************************************************************************************
     * Firebase specific helper methods:
     */
    private fun isLastAccessStale(currentTime: Long, lastAccess: Long): Boolean {
        // abs makes a lastAccess in the future count as stale in the same way as one in the past.
        val duration = abs(currentTime - lastAccess)
        val daysBetween = TimeUnit.MILLISECONDS.toDays(duration)

        // toDays truncates, so the gap must reach 61 whole days. For example, 60 days and 23 hours
        // gives 60, which is not stale.
        return daysBetween > 2 * 30
    }

    /**
     * Orders users by lastAccess in ascending order and reads the first count of them. Of those,
     * only the ones that are truly stale are kept.
     */
    private fun markOldUsersForDeletion(count: Int) {
        val usersRef = database.child("users")

        val query = usersRef.orderByChild("lastAccess")
            .limitToFirst(count)

        // The list is reset at once, but it is filled later in the read callback. A
        // cleanupPendingUsers call that comes before the callback deletes nothing and sets the
        // list to null, and the later adds are then dropped by the safe call.
        pendingDeletions = mutableListOf()
        query.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onCancelled(error: DatabaseError) = Unit

            override fun onDataChange(snapshot: DataSnapshot) {
                Timber.i("Marked for deletion:")
                snapshot.children.forEach { child ->
                    val uid = child.key
                    val user = child.getValue(User::class.java)
                    // The limited query only returns the oldest records. This check skips any of
                    // them that were accessed within the last 60 days.
                    if (uid != null && user != null && isLastAccessStale(System.currentTimeMillis(), user.lastAccess)) {
                        Timber.i(
                            "$uid, ${user.ownListId} (ForeignList: ${user.foreignListId}), " +
                                "LastAccess: ${formatDate(user.lastAccess)} [${user.lastAccess}]"
                        )
                        pendingDeletions?.add(uid to user)
                    }
                }
            }
        })
    }

    /**
     * Deletes every collected pair and then sets the list to null, so a second call does nothing
     * until markStaleUsers runs again.
     */
    private fun deletePendingUsers() {
        pendingDeletions?.forEach { (uid, user) ->
            deleteUserData(uid, user)
        }
        pendingDeletions = null
    }

    /**
     * Removes the user from the foreign list they joined, and clears foreignListId on every user
     * who had joined this user's own list. It then deletes the user's shared and private list
     * nodes and the user node. The member query runs asynchronously, while the three removals
     * below are issued immediately without waiting for it.
     */
    private fun deleteUserData(uid: String, user: User) {
        user.foreignListId?.let { foreignListId ->
            database.child("lists").child(foreignListId).child("members").child(uid).removeValue()
        }
        // let go the users who joined the list that is deleted
        database.child("users").orderByChild("foreignListId").equalTo(user.ownListId)
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onCancelled(error: DatabaseError) = Unit

                override fun onDataChange(snapshot: DataSnapshot) {
                    // Clearing a member's foreignListId makes that member's ownUserListener run
                    // leaveForeignList(true) on their own device.
                    snapshot.children.forEach { member ->
                        database.child("users").child(member.key!!).child("foreignListId").removeValue()
                    }
                }
            })
        database.child("lists").child(user.ownListId).removeValue()
        database.child("privateLists").child(user.ownListId).removeValue()
        database.child("users").child(uid).removeValue()
        Timber.i("[$uid], [${user.ownListId}] deleted")
    }

    /**
     * Used only for the log line in markOldUsersForDeletion. Calendar.getInstance uses the
     * device's default time zone.
     */
    private fun formatDate(timestamp: Long): String {
        val calendar = Calendar.getInstance().apply { timeInMillis = timestamp }
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH counts from zero, so one is added to get the calendar month.
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        // Formatieren mit Locale.ENGLISH
        return "%04d_%02d_%02d".format(Locale.ENGLISH, year, month, day)
    }

    /**
     * Private lists resolve under the own list id. Shared lists resolve under currentUserCode, so
     * while a foreign list is joined, shared entry operations go to that list.
     */
    private fun entriesInListRef(list: SelectedUserList): DatabaseReference {
        return if (list.privateList) {
            database.child("privateLists").child(databaseUser.ownListId).child("entries").child(list.firebaseId)
        } else {
            database.child("lists").child(currentUserCode).child("entries").child(list.firebaseId)
        }
    }

    /**
     * Same split as entriesInListRef, but it points at the list's metadata node, which holds title
     * and entryCount.
     */
    private fun listDataRef(list: SelectedUserList): DatabaseReference {
        return if (list.privateList) {
            database.child("privateLists").child(databaseUser.ownListId).child("listData").child(list.firebaseId)
        } else {
            database.child("lists").child(currentUserCode).child("listData").child(list.firebaseId)
        }
    }

    /**
     * Handles three cases. If the node is missing or cannot be parsed, a new user with a fresh
     * list id is created. If it exists, it is loaded and currentUserCode is set to the foreign
     * list id when there is one, else to the own list id. Then migrations run according to the
     * stored version.
     */
    private fun ensureUserExists() {
        database.child("users").child(userUid).addListenerForSingleValueEvent(object : ValueEventListener {

            override fun onCancelled(databaseError: DatabaseError) = Unit

            override fun onDataChange(dataSnapshot: DataSnapshot) {
                if (dataSnapshot.exists()) {
                    Timber.d("User already exists")
                    // User UID found
                    val user = dataSnapshot.getValue(User::class.java)
                    // The node exists but cannot be read as a User, so it is handled as if it were
                    // missing and a new user is created over it.
                    if (user == null) {
                        Timber.d("User does not exist")
                        val listId = IdUtils.generateRandomId()
                        initUserWithListId(listId)
                    } else {
                        // Load the user from the database.
                        databaseUser = user
                        currentUserCode = databaseUser.foreignListId ?: databaseUser.ownListId

                        // A user on version 1 runs both migrations in turn. A user on version 2
                        // runs only the second. Any later version goes straight to loading list
                        // data.
                        if (databaseUser.version < 2) {
                            migrateToVersion2()
                        } else if (databaseUser.version < 3) {
                            migrateToVersion3()
                        } else {
                            loadOwnListData()
                        }
                    }
                } else {
                    Timber.d("User does not exist")
                    val listId = IdUtils.generateRandomId()
                    initUserWithListId(listId)
                }
            }
        })
    }

    /**
     * Builds listData nodes from the existing entries under both the shared and the private own
     * list. copyListData is asynchronous, so the version write and migrateToVersion3 proceed
     * without waiting for the copies.
     */
    private fun migrateToVersion2() {
        //Merge lists/listId, privateLists/listId with lists listData
        copyListData("lists", databaseUser.ownListId)
        copyListData("privateLists", databaseUser.ownListId)

        database.child("users").child(userUid).child("version").setValue(2) // Update db version.

        migrateToVersion3()
    }

    /**
     * Writes version 3. If the user has joined a foreign list, that list is checked next.
     * Otherwise the own list data is loaded.
     */
    private fun migrateToVersion3() {
        database.child("users").child(userUid).child("version").setValue(3) // Update db version.

        // migrateForeignListEntries returns Unit, which is never null, so the elvis branch runs
        // only when foreignListId is null.
        databaseUser.foreignListId?.let { listId -> migrateForeignListEntries(listId) }
            ?: loadOwnListData()
    }

    /**
     * If the foreign list has entries, its listData is read by ListExistenceListener, which is
     * given this manager and the list id. Otherwise the flow falls back to loading the own list
     * data.
     */
    private fun migrateForeignListEntries(listId: String) {
        database.child("lists").child(listId).child("entries").addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onCancelled(error: DatabaseError) = Unit

            override fun onDataChange(snapshot: DataSnapshot) {
                if (snapshot.exists()) {
                    val listDataRef = database.child("lists").child(listId).child("listData")
                    listDataRef.addListenerForSingleValueEvent(ListExistenceListener(this@ListSyncManager, listId))
                } else {
                    loadOwnListData()
                }
            }
        })
    }

    /**
     * Reads type/listId as a FirebaseEntriesList. For each entry it writes a ListData holding that
     * entry's title and count under type/listId/listData/<key>. If the node is empty or cannot be
     * parsed, nothing is written.
     */
    internal fun copyListData(type: String, listId: String) {
        val oldListRef = database.child(type).child(listId)

        oldListRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onCancelled(error: DatabaseError) = Unit
            override fun onDataChange(snapshot: DataSnapshot) {
                val entriesList = snapshot.getValue(FirebaseEntriesList::class.java)

                entriesList?.getEntries()?.forEach { (key, value) ->
                    val listData = ListData(value.getListTitle(), value.getEntryCount())
                    oldListRef.child("listData").child(key).setValue(listData)
                }
            }
        })
    }

    private fun attachUserListener() {
        val userRef = database.child("users").child(userUid)
        userRef.addValueEventListener(ownUserListener)
    }

    /**
     * The shared listener follows currentUserCode, but the private listener is fixed to ownListId,
     * because private lists never move when joining or leaving.
     */
    private fun attachListDataListeners() {
        database.child("lists").child(currentUserCode).child("listData").addChildEventListener(sharedListDataListener)
        database.child("privateLists").child(ownListId).child("listData").addChildEventListener(privateListDataListener)
    }

    /**
     * oldListId is null only on the first attach, when there is nothing to remove.
     */
    private fun switchMembersListener(oldListId: String?, newListId: String) {

        oldListId?.let {
            database.child("lists").child(oldListId).child("members").removeEventListener(membersListener)
        }

        database.child("lists").child(newListId).child("members").addValueEventListener(membersListener)
    }

    /**
     * Only the shared listener moves. The private listener stays on the own list.
     */
    private fun switchListDataListeners(oldListId: String, newListId: String) {
        database.child("lists").child(oldListId).child("listData").removeEventListener(sharedListDataListener)
        database.child("lists").child(newListId).child("listData").addChildEventListener(sharedListDataListener)
    }

    /**
     * Attaches the members, list data and user listeners at currentUserCode and the own user node.
     * It is called after a new user is created, and it needs currentUserCode and databaseUser to
     * be set.
     */
    internal fun attachListeners() {
        switchMembersListener(null, currentUserCode)
        attachListDataListeners()
        attachUserListener()
    }

    internal fun loadOwnListData() {
        loadListData(true)
    }

    /**
     * Tries random ids until one has no lists/ node, by calling itself again from the read
     * callback. Only then does it create the user record and add the user as a member of their own
     * list.
     */
    private fun initUserWithListId(listId: String) {
        // Check whether listId is free
        database.child("lists").child(listId).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onCancelled(databaseError: DatabaseError) = Unit

            override fun onDataChange(dataSnapshot: DataSnapshot) {
                if (dataSnapshot.exists()) {
                    // listId already exists. Initialize with another List Id
                    val newListId = IdUtils.generateRandomId()
                    initUserWithListId(newListId)
                } else {
                    // listId is new. Create user entry and start using the list.
                    databaseUser = User(listId)
                    // The new user has no foreign list, so shared operations target the new own
                    // list.
                    currentUserCode = listId

                    val userRef = database.child("users").child(userUid)
                    userRef.setValue(databaseUser)

                    val listMembersRef = database.child("lists").child(listId).child("members")
                    listMembersRef.child(userUid).setValue(userUid)

                    // Clears the listener's lists before the listeners are attached, because the
                    // data listeners report each existing list as added when they are attached.
                    listener.onListsCleared()

                    attachListeners()
                }
            }
        })
    }

    private fun loadListData(attachListenersOnExisting: Boolean) {
        // Reads at most one listData child of the current shared list and hands it to
        // SharedListListener. The flag is true from loadOwnListData and false from join and leave,
        // which move their listeners themselves right after this call.
        database.child("lists").child(currentUserCode).child("listData").limitToFirst(1).addListenerForSingleValueEvent(SharedListListener(attachListenersOnExisting, this))
    }

    /**
     * Detaching first means the removals that deleteUserData issues are not delivered back through
     * this manager's listeners.
     */
    fun deleteOwnUser() {
        detachAllListeners()
        deleteUserData(userUid, databaseUser)
    }

    /**
     * Removes every entry of the list and writes an entryCount of 0. The list itself and its title
     * remain.
     */
    fun clearList(currentSelectedUserList: SelectedUserList) {
        entriesInListRef(currentSelectedUserList).child("entries_in_list").removeValue()
        listDataRef(currentSelectedUserList).child("entryCount").setValue(0)
    }

    /**
     * count is written exactly as passed, so the caller must give the count left after the
     * deletions.
     */
    fun deleteEntries(entries: List<Entry>, currentSelectedUserList: SelectedUserList, count: Int) {
        entries.forEach {
            entriesInListRef(currentSelectedUserList).child("entries_in_list").child(it.entryId).removeValue()
        }
        listDataRef(currentSelectedUserList).child("entryCount").setValue(count)
    }

    /**
     * removed picks the message. It is true when the owner removed this user, as detected by
     * ownUserListener, and false when the user chose to leave.
     */
    fun leaveForeignList(removed: Boolean) {
        // The old code is captured before currentUserCode is overwritten. It is needed for the
        // member removal, for moving the listeners and for the message text.
        val oldCode = currentUserCode

        databaseUser.foreignListId = null
        database.child("users").child(userUid).child("foreignListId").setValue(null)
        database.child("lists").child(oldCode).child("members").child(userUid).removeValue()

        currentUserCode = databaseUser.ownListId

        // The listener's lists are reset before loadListData and the listener switch, so that
        // lists from the own list are reported into an empty collection.
        listener.onUserListsReset()
        loadListData(false)

        // Now detach the old listeners and attach the listeners to listen at your own list.
        switchMembersListener(oldCode, currentUserCode)
        // Order matters: the listeners are moved only after currentUserCode points at the own
        // list.
        switchListDataListeners(oldCode, currentUserCode)

        if (!removed) {
            listener.onMessageStateChanged(MessageState(snackBarMessage = SnackBarMessage(R.string.disconnected_from_user_x, oldCode)))
        } else {
            listener.onMessageStateChanged(MessageState(snackBarMessage = SnackBarMessage(R.string.you_have_been_removed_from_user_x, oldCode)))
        }
    }

    /**
     * Reads lists/<listId> first. The join goes ahead only if that node exists. If not, a
     * no_list_found toast is shown and nothing is written.
     */
    fun joinForeignList(listId: String) {
        database.child("lists").child(listId).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onCancelled(databaseError: DatabaseError) = Unit

            override fun onDataChange(dataSnapshot: DataSnapshot) {
                if (dataSnapshot.exists()) {
                    Timber.d("Foreign list exists")
                    databaseUser.foreignListId = listId
                    database.child("users").child(userUid).child("foreignListId").setValue(listId)
                    database.child("lists").child(listId).child("members").child(userUid).setValue(userUid)

                    // oldCode is whichever list was current before, either the own list or a
                    // foreign list joined earlier. Its listeners are moved to listId.
                    val oldCode = currentUserCode
                    currentUserCode = listId

                    listener.onUserListsReset()
                    loadListData(false)

                    // Now detach the old listeners and attach the listeners to listen at the other list.
                    switchMembersListener(oldCode, currentUserCode)
                    switchListDataListeners(oldCode, currentUserCode)

                    listener.onMessageStateChanged(MessageState(snackBarMessage = SnackBarMessage(R.string.successfully_joined_user_x, listId)))
                } else {
                    Timber.d("Foreign list does not exist")
                    listener.onMessageStateChanged(MessageState(toastMessage = ToastMessage(R.string.no_list_found)))
                }
            }
        })
    }

    /**
     * Each entry is written under a new push() key as an unselected copy, with consecutive
     * positions starting at position. For example, position 4 and three entries give positions 4,
     * 5 and 6, and an entryCount of 7. Entries are not removed from their source list here.
     */
    fun moveEntries(entriesToMove: List<Entry>, otherUserList: SelectedUserList, position: Int) {
        var curPos = position
        entriesToMove.forEach {
            // Move entry to other user selected list.
            val newEntryRef = entriesInListRef(otherUserList).child("entries_in_list").push()
            val newEntryId = newEntryRef.key!!

            val newEntry = Entry(newEntryId, it.userId, it.text, false, curPos++)
            entriesInListRef(otherUserList).child("entries_in_list").child(newEntry.entryId).setValue(newEntry)
        }

        // Update selectedUser entry count.
        listDataRef(otherUserList).child("entryCount").setValue(position + entriesToMove.size)
    }

    /**
     * Keeps the source entryId, so copying into a list that already holds that id overwrites that
     * entry. The new entry is unselected, and its text is newText when given. entryCount becomes
     * position + 1; for example, position 2 gives 3.
     */
    fun copyEntry(entryToMove: Entry, newText: String?, otherUserList: SelectedUserList, position: Int) {
        // Copy entry to list.
        val text = newText ?: entryToMove.text
        val newEntry = Entry(entryToMove.entryId, entryToMove.userId, text, false, position)
        entriesInListRef(otherUserList).child("entries_in_list").child(newEntry.entryId).setValue(newEntry)
        listDataRef(otherUserList).child("entryCount").setValue(position + 1)
    }

    /**
     * Does nothing when no entries query is held.
     */
    fun detachEntriesListener() {
        entriesListener?.removeEventListener(entriesInListListener)
        entriesListener = null
    }

    /**
     * count is the count before deletion; for example, 5 is written back as 4.
     */
    fun deleteEntry(entryId: String, currentSelectedUserList: SelectedUserList, count: Int) {
        entriesInListRef(currentSelectedUserList).child("entries_in_list").child(entryId).removeValue()
        listDataRef(currentSelectedUserList).child("entryCount").setValue(count - 1)
    }

    /**
     * Removes both the entries node and the metadata node of the list. The data listeners then
     * report the list as removed.
     */
    fun deleteList(currentSelectedUserList: SelectedUserList) {
        entriesInListRef(currentSelectedUserList).removeValue()
        listDataRef(currentSelectedUserList).removeValue()
    }

    /**
     * Reads the members of the current shared list and, for each member other than this user,
     * clears their foreignListId and removes their member node.
     */
    fun removeForeignMembers() {
        //Disconnect all users from the foreign (shared) list
        val foreignMembersRef = database.child("lists").child(currentUserCode).child("members")
        foreignMembersRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onCancelled(databaseError: DatabaseError) = Unit

            override fun onDataChange(dataSnapshot: DataSnapshot) {
                dataSnapshot.children.forEach { childSnapshot ->
                    val memberUid = childSnapshot.key
                    // This user's own member node is skipped, so the owner stays a member of their
                    // list.
                    if (memberUid != null && memberUid != userUid) {
                        database.child("users").child(memberUid).child("foreignListId").removeValue()
                        database.child("lists").child(currentUserCode).child("members").child(memberUid).removeValue()
                    }
                }
            }
        })
    }

    /**
     * Only the title child is written, so entryCount is left as it is.
     */
    fun renameList(name: String, currentSelectedUserList: SelectedUserList) {
        listDataRef(currentSelectedUserList).child("title").setValue(name)
    }

    /**
     * count is the count before the new entry; for example, 3 is written as 4. The entry is stored
     * under its own entryId.
     */
    fun addEntry(entry: Entry, currentSelectedUserList: SelectedUserList, count: Int) {
        entriesInListRef(currentSelectedUserList).child("entries_in_list").child(entry.entryId).setValue(entry)
        listDataRef(currentSelectedUserList).child("entryCount").setValue(count + 1)
    }

    fun cleanupPendingUsers() {
        deletePendingUsers()
    }

    /**
     * At most two of the oldest users are examined on each run.
     */
    fun markStaleUsers() {
        markOldUsersForDeletion(2)
    }

    /**
     * This method and the two below each write a single child field, so the other fields of the
     * entry are left unchanged. Each write reaches entriesInListListener as onChildChanged.
     */
    fun updateEntryPosition(entryId: String, position: Int, currentSelectedUserList: SelectedUserList) {
        Timber.d("Fire position")
        entriesInListRef(currentSelectedUserList).child("entries_in_list").child(entryId).child("position").setValue(position)
    }

    fun updateEntrySelected(entryId: String, selected: Boolean, currentSelectedUserList: SelectedUserList) {
        entriesInListRef(currentSelectedUserList).child("entries_in_list").child(entryId).child("selected").setValue(selected)
    }

    fun updateEntryText(entryId: String, newText: String, currentSelectedUserList: SelectedUserList) {
        entriesInListRef(currentSelectedUserList).child("entries_in_list").child(entryId).child("text").setValue(newText)
    }

    /**
     * Creates an unselected entry authored by this user under a fresh push() key. As in addEntry,
     * count is the count before the new entry.
     */
    fun addNewEntry(input: String, position: Int, currentSelectedUserList: SelectedUserList, count: Int) {
        val newEntryRef = entriesInListRef(currentSelectedUserList).child("entries_in_list").push()
        val newEntryId = newEntryRef.key!!

        val entry = Entry(newEntryId, userUid, input, false, position)
        entriesInListRef(currentSelectedUserList).child("entries_in_list").child(newEntryId).setValue(entry)
        listDataRef(currentSelectedUserList).child("entryCount").setValue(count + 1)
    }

    /**
     * Detaching first ensures that at most one entries query is listened to at a time, so
     * switching lists does not leave the previous list reporting entries.
     */
    fun attachEntriesListener(currentSelectedUserList: SelectedUserList) {
        detachEntriesListener()
        entriesListener = entriesInListRef(currentSelectedUserList).child("entries_in_list")
        entriesListener?.addChildEventListener(entriesInListListener)
    }

    /**
     * Removes each listener from the path it was attached to. The switch methods keep those paths
     * equal to currentUserCode and ownListId.
     */
    fun detachAllListeners() {
        // If the user has not loaded yet, reading currentUserCode or ownListId throws. The catch
        // logs that exception to Timber and Crashlytics instead of letting it propagate.
        try {
            if (entriesListener != null) {
                detachEntriesListener()
            }

            database.child("lists").child(currentUserCode).child("members").removeEventListener(membersListener)
            database.child("lists").child(currentUserCode).child("listData").removeEventListener(sharedListDataListener)
            database.child("privateLists").child(ownListId).child("listData").removeEventListener(privateListDataListener)
            database.child("users").child(userUid).removeEventListener(ownUserListener)

        } catch (e: Exception) {
            Timber.e(e)
            FirebaseCrashlytics.getInstance().log("Method: cleanup()")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * The new list id is a push() key taken under entries. Only a listData node with the name and
     * a count of 0 is written, so the entries node appears once the first entry is added. The id
     * is returned so the caller can select the list.
     */
    fun createList(name: String, privateList: Boolean): String {
        if (privateList) {
            val newListId = database.child("privateLists").child(databaseUser.ownListId).child("entries").push().key
            database.child("privateLists").child(databaseUser.ownListId).child("listData").child(newListId!!).setValue(ListData(name, 0))
            return newListId
        } else {
            // Shared lists are created under currentUserCode, so while a foreign list is joined,
            // the new list is added to that list.
            val newListId = database.child("lists").child(currentUserCode).child("entries").push().key
            database.child("lists").child(currentUserCode).child("listData").child(newListId!!).setValue(ListData(name, 0))
            return newListId
        }
    }
}
