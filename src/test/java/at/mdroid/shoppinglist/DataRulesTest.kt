/*
 * Seeds the database with raw maps before signing in, opens the main screen, then checks both the
 * screen's LiveData and the stored values read back from the database. Two list shapes are built:
 * oldList has a title and entries_in_list but no listData, while listData holds a title and
 * entryCount. The tests cover listData being built and version set to 3, the lastAccess refresh
 * threshold, entryCount upkeep through each entry operation, and the two-step stale-user cleanup
 * through the drawer's admin calls.
 */
package at.mdroid.shoppinglist

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import at.mdroid.shoppinglist.models.UserListNew
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.concurrent.TimeUnit

/** The data rules of ListSyncManager, on data as older app versions and other devices leave it. */
class DataRulesTest : AppTest() {
    /**
     * Taken once per test. Seeded lastAccess values are relative to it, and a refreshed value must
     * be at least this.
     */
    private val now = System.currentTimeMillis()
    private val day = TimeUnit.DAYS.toMillis(1)

    /**
     * Defaults describe a current user record: version 3, accessed now, no joined list.
     */
    private fun user(own: String, version: Int = 3, lastAccess: Long = now, foreign: String? = null) =
        mapOf("ownListId" to own, "foreignListId" to foreign, "lastAccess" to lastAccess, "version" to version)

    /** A list as version 1 kept it: its title and its entries, with no listData. */
    private fun oldList(title: String, vararg texts: String) = mapOf("list_title" to title, "entries_in_list" to
        texts.withIndex().associate { (i, t) -> "e$i" to mapOf("entryId" to "e$i", "userId" to "x", "text" to t, "selected" to false, "position" to i) })

    private fun listData(title: String, count: Int) = mapOf("title" to title, "entryCount" to count)

    private fun lists(main: MainActivity) = main.viewModel.userListsLiveData.value.orEmpty()
    private fun texts(main: MainActivity) = main.viewModel.entriesLiveData.value.orEmpty().map { it.text }
    /**
     * Firebase returns whole numbers as Long, hence the cast before toInt.
     */
    private fun count(path: String) = (read("$path/entryCount") as Long).toInt()

    @Test
    fun versionOneUserGetsListDataOfSharedAndPrivateListsAndVersionThree() {
        ref("users/v1").setValue(user("OLD1", version = 1))
        ref("lists/OLD1").setValue(mapOf("members" to mapOf("v1" to "v1"), "entries" to mapOf("s1" to oldList("Groceries", "Milk", "Eggs"))))
        ref("privateLists/OLD1/entries/p1").setValue(oldList("Secret", "Gift"))

        val main = startMain("v1")

        // Two entries on screen means the shared list s1, with Milk and Eggs, is the one shown,
        // not p1 with its single entry.
        until { lists(main).size == 2 && texts(main).size == 2 }
        assertEquals("Groceries" to 2, read("lists/OLD1/listData/s1/title") to count("lists/OLD1/listData/s1"))
        assertEquals("Secret" to 1, read("privateLists/OLD1/listData/p1/title") to count("privateLists/OLD1/listData/p1"))
        assertEquals(3L, read("users/v1/version"))
        // The third UserListNew argument matches the tree the list came from: false for lists/,
        // true for privateLists/.
        assertEquals(setOf(UserListNew("s1", "Groceries", false, 2), UserListNew("p1", "Secret", true, 1)), lists(main).toSet())
        assertEquals(listOf("Milk", "Eggs"), texts(main))
    }

    @Test
    fun versionTwoUserGetsListDataOfItsJoinedListWhenItLacksIt() {
        ref("users/v2").setValue(user("OWN2", version = 2, foreign = "FOR1"))
        ref("lists/OWN2/members/v2").setValue("v2")
        ref("privateLists/OWN2/listData/p2").setValue(listData("Mine", 0))
        // FOR1 lists v2 among its members, matching the foreignListId on v2's record. The user's
        // own list OWN2 has no shared listData, so the shared list expected on screen comes from
        // FOR1.
        ref("lists/FOR1").setValue(mapOf("members" to mapOf("owner" to "owner", "v2" to "v2"), "entries" to mapOf("f1" to oldList("Party", "Chips"))))

        val main = startMain("v2")

        until { lists(main).size == 2 }
        assertEquals(setOf(UserListNew("f1", "Party", false, 1), UserListNew("p2", "Mine", true, 0)), lists(main).toSet())
        assertEquals("Party" to 1, read("lists/FOR1/listData/f1/title") to count("lists/FOR1/listData/f1"))
        assertEquals(3L, read("users/v2/version"))
    }

    @Test
    fun lastAccessOlderThanSixtyDaysIsRefreshedARecentOneIsNot() {
        ref("users/stale").setValue(user("STALE", lastAccess = now - 61 * day))
        ref("users/recent").setValue(user("RECENT", lastAccess = now - 59 * day))

        // Waits until the stale user's stored lastAccess reaches the test's start time; the recent
        // user's value must stay exactly as seeded after one round of idling.
        startMain("stale")
        until { (read("users/stale/lastAccess") as Long) >= now }
        startMain("recent")
        idle()
        assertEquals(now - 59 * day, read("users/recent/lastAccess"))
    }

    @Test
    fun entryCountFollowsAddsDeletesUndoMovesCopiesAndClear() {
        ref("users/c").setValue(user("OWNC"))
        ref("lists/OWNC").setValue(mapOf("members" to mapOf("c" to "c"), "listData" to mapOf("s1" to listData("Shop", 0), "s2" to listData("Other", 0))))
        val main = startMain("c")
        // Entries go to whichever list is selected, so adding waits until that is s1.
        until { main.viewModel.selectedListLiveData.value?.firebaseId == "s1" }
        // A function rather than a value, so each call reads the current LiveData and sees the
        // updated entriesCounter.
        val other = { lists(main).first { it.firebaseId == "s2" } }
        val field = main.findViewById<EditText>(R.id.entry_edit_text)
        val rows = main.findViewById<RecyclerView>(R.id.entries_recycler_view)
        listOf("A", "B", "C").forEachIndexed { i, text ->
            field.setText(text)
            main.findViewById<View>(R.id.floating_action_button).performClick()
            // Waiting for the adapter too matters, because deleteEntry resolves its position
            // against the adapter's list.
            until { texts(main).size == i + 1 && rows.adapter!!.itemCount == i + 1 }
        }
        assertEquals(3, count("lists/OWNC/listData/s1"))

        main.deleteEntry(0)
        until { texts(main) == listOf("B", "C") }
        assertEquals(2, count("lists/OWNC/listData/s1"))
        main.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        until { texts(main).size == 3 }
        assertEquals(3, count("lists/OWNC/listData/s1"))

        // After the undo, A is back at index 0. It moves to s2 as A2, so s1 drops from 3 to 2 and
        // s2 rises to 1.
        main.moveEntryToList(other(), main.viewModel.entriesLiveData.value!![0], "A2")
        until { texts(main) == listOf("B", "C") && other().entriesCounter == 1 }
        assertEquals(2, count("lists/OWNC/listData/s1"))

        // Copying all entries (B and C) raises s2 to 3 and leaves s1 at 2.
        main.moveOrCopyEntriesToList(other(), false, false, true)
        until { other().entriesCounter == 3 }
        assertEquals(2, count("lists/OWNC/listData/s1"))

        main.setEntryChecked(main.viewModel.entriesLiveData.value!![0].entryId, true)
        until { main.viewModel.entriesLiveData.value!![0].selected }
        // With B checked, moving only selected entries leaves C; s1 goes to 1 and s2 to 4.
        main.moveOrCopyEntriesToList(other(), true, false, false)
        until { texts(main) == listOf("C") && other().entriesCounter == 4 }
        assertEquals(1, count("lists/OWNC/listData/s1"))

        main.moveOrCopyEntriesToList(other(), false, false, false)
        until { texts(main).isEmpty() && other().entriesCounter == 5 }
        assertEquals(0, count("lists/OWNC/listData/s1"))
        // All five entries now sit in s2; deleting them all must bring s2's stored count to 0.
        main.switchToList(other().toNavDrawerUserList())
        until { texts(main).size == 5 }
        main.deleteAllEntries()
        until { texts(main).isEmpty() }
        assertEquals(0, count("lists/OWNC/listData/s2"))
    }

    @Test
    fun staleUserCleanUpMarksTheOldestStaleUsersAndDeletesTheirDataAndMemberships() {
        ref("users/u1").setValue(user("U1", lastAccess = 1000))
        ref("lists/U1/members/u1").setValue("u1")
        ref("privateLists/U1/listData/p").setValue(listData("P", 0))
        ref("users/u2").setValue(user("U2", lastAccess = 2000, foreign = "U3"))
        ref("lists/U2/members/u2").setValue("u2")
        ref("users/u3").setValue(user("U3", lastAccess = now - day))
        ref("lists/U3/members").setValue(mapOf("u3" to "u3", "u2" to "u2"))
        val main = startMain("admin")

        // Mark and cleanup are two separate calls, with idling between them so the marks are
        // written before cleanup reads them. Signing in as admin creates that user's own record,
        // hence "admin" among the remaining keys.
        main.markStaleUsers()
        idle()
        main.cleanupPendingUsers()
        idle()

        val users = read("users") as Map<*, *>
        assertEquals(setOf("u3", "admin"), users.keys)
        assertNull(read("lists/U1"))
        assertNull(read("privateLists/U1"))
        assertNull(read("lists/U2"))
        // u2 had joined U3, so the cleanup also removes u2 from U3's members and keeps u3.
        assertEquals(mapOf("u3" to "u3"), read("lists/U3/members"))

        // the oldest left have been here lately: they stay
        main.markStaleUsers()
        idle()
        main.cleanupPendingUsers()
        idle()
        assertEquals(setOf("u3", "admin"), (read("users") as Map<*, *>).keys)
    }
}
