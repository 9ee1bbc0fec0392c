/*
 * Tests the navigation drawer's shared and private list sections: creating, selecting, renaming
 * and removing lists, and how the create dialog reacts to names and members. Top-level helpers
 * read a drawer section back as strings, read the action bar title and the snackbar text, and seed
 * a user with lists straight into the database so a test starts from a known state. MembersTest
 * also uses rows and seedUser. Each test starts MainActivity, acts through dialogs, menu items or
 * view clicks, and waits with until for the drawer, the title and the entries to match.
 */
package at.mdroid.shoppinglist

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.inputmethod.EditorInfo.IME_ACTION_DONE
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import at.mdroid.shoppinglist.adapters.UserListViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The rows of a drawer section as "name counter", a "*" marking the highlighted one. */
fun rows(main: MainActivity, private: Boolean): List<String> {
    // Picks the private or the shared recycler by the flag. Only children whose holder is a
    // UserListViewHolder are kept, so rows of other holder types drop out.
    val recycler = main.findViewById<RecyclerView>(if (private) R.id.nav_drawer_private_lists_recycler_view else R.id.nav_drawer_shared_lists_recycler_view)
    val violet = ContextCompat.getColor(main, R.color.nightable_violet)
    // Each list row becomes text like "Food 1*". The star is added when the title is drawn in
    // nightable_violet, the color of the highlighted list.
    return (0 until recycler.childCount).mapNotNull { recycler.getChildViewHolder(recycler.getChildAt(it)) as? UserListViewHolder }
        .map { "${it.title.text} ${it.counter.text}" + if (it.title.currentTextColor == violet) "*" else "" }
}

fun title(main: MainActivity) = main.supportActionBar!!.title.toString()

/**
 * Returns null while no snackbar is shown, which lets callers wait for its text with until.
 */
fun snackbar(main: MainActivity) = main.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

/**
 * Writes a user record with version 3 and the current time. It adds the user as a member of its
 * own code and, if given, of the foreign code, then writes one list per name with ids l0, l1 and
 * so on.
 */
fun AppTest.seedUser(uid: String, code: String, foreign: String? = null, vararg lists: String) {
    ref("users/$uid").setValue(mapOf("ownListId" to code, "foreignListId" to foreign, "lastAccess" to System.currentTimeMillis(), "version" to 3))
    ref("lists/$code/members/$uid").setValue(uid)
    foreign?.let { ref("lists/$it/members/$uid").setValue(uid) }
    lists.forEachIndexed { i, name ->
        val (root, title) = if (name.startsWith("p:")) "privateLists" to name.drop(2) else "lists" to name
        ref("$root/$code/listData/l$i").setValue(mapOf("title" to title, "entryCount" to 0))
    }
}

class ListsTest : AppTest() {
    /**
     * Clicks the view with the given id and returns the dialog that click opened.
     */
    private fun createDialog(main: MainActivity, button: Int): AlertDialog {
        main.findViewById<View>(button).performClick()
        return dialog() as AlertDialog
    }

    private fun AlertDialog.field() = findViewById<EditText>(R.id.dialog_create_edit_text)!!

    @Test
    fun createdListsLandInTheirSectionAndAreSelected() {
        val main = startMain()
        // no_lists_create_button is used while the user has no lists. After Food is created, the
        // empty-state container is gone, Food is highlighted and it becomes the title.
        var create = createDialog(main, R.id.no_lists_create_button)
        create.field().setText("Food")
        create.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        until { rows(main, false) == listOf("Food 0*") }
        assertEquals("Food", title(main))
        assertEquals(View.GONE, main.findViewById<View>(R.id.no_lists_container).visibility)

        create = createDialog(main, R.id.nav_drawer_create_list_button)
        // Tapping the private option's container chooses a private list. IME_ACTION_DONE submits
        // like the positive button and closes the dialog. The highlight moves to Secret and Food
        // stays unhighlighted.
        create.findViewById<View>(R.id.dialog_create_radio_private_container)!!.performClick()
        create.field().setText("Secret")
        create.field().onEditorAction(IME_ACTION_DONE)
        until { rows(main, true) == listOf("Secret 0*") && rows(main, false) == listOf("Food 0") }
        assertEquals("Secret", title(main))
        assertFalse(create.isShowing)
    }

    @Test
    fun createRefusesEmptyAndTakenNames() {
        seedUser("user-a", "AAAAAA", null, "Food")
        val main = startMain()
        val create = createDialog(main, R.id.nav_drawer_create_list_button)
        // The positive button starts disabled, and the keyboard action on an empty field leaves
        // the dialog open. Typing and then clearing shows the button is disabled again for an
        // empty name.
        assertFalse(create.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled)
        create.field().onEditorAction(IME_ACTION_DONE)
        assertTrue(create.isShowing)
        create.field().setText("F")
        create.field().setText("")
        assertFalse(create.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled)
        create.field().setText("Food")
        assertTrue(create.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled)
        // Food already exists among the shared lists, so creating it again shows list_name_exists
        // and adds no row. The same name is still accepted as a private list.
        create.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        until { snackbar(main) == main.getString(R.string.list_name_exists) }
        assertEquals(listOf("Food 0*"), rows(main, false))

        val private = createDialog(main, R.id.nav_drawer_create_list_button)
        private.findViewById<View>(R.id.dialog_create_radio_private_container)!!.performClick()
        private.field().setText("Food")
        private.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        until { rows(main, true) == listOf("Food 0*") }
    }

    @Test
    fun createDialogSubtextFollowsMembers() {
        seedUser("user-b", "BBBBBB", null, "Theirs")
        val main = startMain()
        // Opens the create dialog, reads the shared option's subtext and dismisses the dialog, so
        // each call sees the current member state.
        fun subtext() = createDialog(main, R.id.nav_drawer_create_list_button)
            .findViewById<TextView>(R.id.dialog_create_radio_shared_subtext)!!.text.toString().also { dialog()!!.dismiss() }
        assertEquals(main.getString(R.string.radio_button_shared_subtext_alone), subtext())
        // A second member on the user's own code changes the text to you_share. Joining BBBBBB
        // then switches it to you_joined with that code.
        ref("lists/${main.viewModel.currentUserCode}/members/user-c").setValue("user-c")
        until { main.viewModel.otherMemberCount == 1 }
        assertEquals(main.getString(R.string.radio_button_shared_subtext_you_share), subtext())
        main.joinList("BBBBBB")
        until { rows(main, false) == listOf("Theirs 0*") }
        assertEquals(main.getString(R.string.radio_button_shared_subtext_you_joined, "BBBBBB"), subtext())
    }

    @Test
    fun switchedListIsShownAndRemembered() {
        seedUser("user-a", "AAAAAA", null, "Food", "Tools", "p:Gifts")
        var main = startMain()
        until { rows(main, false) == listOf("Food 0*", "Tools 0") && rows(main, true) == listOf("Gifts 0") }
        // Empty texts are dropped so only entry texts are compared.
        fun shown() = texts(main.findViewById(R.id.entries_recycler_view)).filter { it.isNotEmpty() }
        main.viewModel.insertEntryAtEdge("Milk")
        until { shown() == listOf("Milk") }

        val recycler = main.findViewById<RecyclerView>(R.id.nav_drawer_private_lists_recycler_view)
        // Clicking the private row switches lists: Gifts gets the highlight, Food's counter shows
        // its 1 entry and the entries view is empty.
        recycler.getChildAt(0).findViewById<View>(R.id.nav_drawer_item_container).performClick()
        until { rows(main, true) == listOf("Gifts 0*") && rows(main, false) == listOf("Food 1", "Tools 0") && shown().isEmpty() }
        assertEquals("Gifts", title(main))
        assertEquals(ContextCompat.getColor(main, R.color.nightable_nav_item_selected),
            (recycler.getChildAt(0).background as ColorDrawable).color)
        main.viewModel.insertEntryAtEdge("Cake")

        // After a relaunch, Gifts, the last selected list, opens again with the Cake added before
        // closing.
        closeScreens()
        main = launch(MainActivity::class.java)
        until { title(main) == "Gifts" && rows(main, true) == listOf("Gifts 1*") && shown() == listOf("Cake") }
    }

    @Test
    fun renameAndRemoveTheSelectedList() {
        seedUser("user-a", "AAAAAA", null, "Food", "Tools")
        val main = startMain()
        until { rows(main, false) == listOf("Food 0*", "Tools 0") }
        // Adding an entry raises the selected list's counter from 0 to 1.
        main.viewModel.insertEntryAtEdge("Milk")
        until { rows(main, false) == listOf("Food 1*", "Tools 0") }

        shadowOf(main).clickMenuItem(R.id.action_rename_list)
        val rename = dialog() as AlertDialog
        rename.findViewById<EditText>(R.id.dialog_rename_edit_text)!!.setText("Meals")
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        until { rows(main, false) == listOf("Meals 1*", "Tools 0") && title(main) == "Meals" }

        // Removing the selected list deletes both its entries and its listData, and selects the
        // remaining list, Tools.
        shadowOf(main).clickMenuItem(R.id.action_remove_list)
        (dialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        until { rows(main, false) == listOf("Tools 0*") && title(main) == "Tools" }
        assertNull(read("lists/AAAAAA/entries/l0"))
        assertNull(read("lists/AAAAAA/listData/l0"))

        // Removing the last list brings back the empty-state container and shows the app name as
        // title.
        shadowOf(main).clickMenuItem(R.id.action_remove_list)
        (dialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        until { main.findViewById<View>(R.id.no_lists_container).visibility == View.VISIBLE }
        assertEquals(main.getString(R.string.app_name), title(main))
    }
}
