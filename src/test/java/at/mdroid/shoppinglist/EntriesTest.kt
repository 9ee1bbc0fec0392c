/*
 * Drives the main screen as a user would, through the input field, the button, the menu, the swipe
 * callback and the edit dialogs. Each test then checks the visible rows, the drawer counter and
 * the stored entries. EntryScreen opens a fresh account, creates Other and then Food, waits until
 * Food is selected, and adds the given texts. Its helpers read rows from the bound views and read
 * entries from the database in position order. Each test exercises one behavior: adding, blank
 * input, checking, selection mode, swipe delete with undo, editing, moving to another list, and
 * the swapped swipe directions.
 */
package at.mdroid.shoppinglist

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.R as M
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The main screen's entries, on a list "Food" beside a second list "Other". */
abstract class EntryScreen : AppTest() {
    lateinit var main: MainActivity
    val rv: RecyclerView get() = main.findViewById(R.id.entries_recycler_view)
    /**
     * ItemTouchHelper keeps its callback in the private field mCallback. The helper is the
     * RecyclerView's first item decoration, so reflection on decoration 0 reaches the swipe
     * callback that MainActivity attached.
     */
    val touch: ItemTouchHelper.Callback
        get() = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
            .get(rv.getItemDecorationAt(0)) as ItemTouchHelper.Callback

    fun open(vararg texts: String) {
        main = startMain()
        main.createList("Other", false)
        main.createList("Food", false)
        until { main.viewModel.selectedListLiveData.value?.name == "Food" }
        texts.forEach { add(it) }
        // Compares the attached row views, so it waits until every added text is bound on screen,
        // not just stored.
        until { rows() == texts.toList() }
    }

    /**
     * Idles once but does not wait for the row; callers wait on rows() or the database when the
     * result matters.
     */
    fun add(text: String) {
        main.findViewById<EditText>(R.id.entry_edit_text).setText(text)
        main.findViewById<View>(R.id.floating_action_button).performClick()
        idle()
    }

    fun holder(i: Int) = rv.findViewHolderForAdapterPosition(i)!!
    /**
     * Calls onSwiped directly with START or END, skipping the drag gesture itself.
     */
    fun swipe(i: Int, direction: Int) = touch.onSwiped(holder(i), direction).also { idle() }
    fun row(i: Int): View = holder(i).itemView
    /**
     * Covers only attached children in child order, which is enough for the short lists used here.
     */
    fun rows() = (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.card_text).text.toString() }
    /**
     * Robolectric's clickMenuItem routes through onOptionsItemSelected, so the menu path is the
     * real one.
     */
    fun menu(id: Int) = shadowOf(main).clickMenuItem(id).also { idle() }
    fun press(button: Int) = (dialog() as AlertDialog).getButton(button).performClick().also { idle() }

    fun id(list: String) = main.viewModel.userListsLiveData.value!!.first { it.name == list }.firebaseId
    /**
     * A missing entries node gives an empty list. Sorting by the stored position, a Long, puts
     * entries in screen order whatever their keys, so index 0 is the first row.
     */
    fun dbEntries(list: String = "Food"): List<Map<*, *>> =
        ((read("lists/${main.viewModel.currentUserCode}/entries/${id(list)}/entries_in_list") as Map<*, *>?)?.values.orEmpty())
            .map { it as Map<*, *> }.sortedBy { it["position"] as Long }
    fun entryRef(i: Int) = ref("lists/${main.viewModel.currentUserCode}/entries/${id("Food")}/entries_in_list/${dbEntries()[i]["entryId"]}")
    fun dbTexts(list: String = "Food") = dbEntries(list).map { it["text"] }
    /**
     * Returns the raw stored Long, so callers compare with 2L, not 2.
     */
    fun dbCount(list: String) = read("lists/${main.viewModel.currentUserCode}/listData/${id(list)}/entryCount")

    /** The entry counter the drawer shows beside [list]. */
    fun counter(list: String): String {
        // Throws NoSuchElementException if no visible drawer row has exactly that name.
        val drawer = main.findViewById<RecyclerView>(R.id.nav_drawer_shared_lists_recycler_view)
        return (0 until drawer.childCount).map { drawer.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.nav_drawer_item_text).text == list }
            .findViewById<TextView>(R.id.nav_drawer_item_counter_text).text.toString()
    }
}

class EntriesTest : EntryScreen() {

    /** A finger's tap: unlike performClick(), it does nothing on a view that is not clickable. */
    private fun tap(view: View, x: Float = 1f, y: Float = 1f) {
        // Both events use view-local coordinates and are 50 ms apart, dispatched straight to the
        // view, so only a clickable view reacts.
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    /**
     * The stored check flags, in position order.
     */
    private fun selected() = dbEntries().map { it["selected"] }

    @Test
    fun addsEntriesAtTheEndAndCountsThem() {
        open("Milk", "Bread")
        assertEquals(listOf("Milk", "Bread"), dbTexts())
        until { counter("Food") == "2" }
        assertEquals(2L, dbCount("Food"))
    }

    @Test
    fun emptyInputAddsNothing() {
        open("Milk")
        val field = main.findViewById<EditText>(R.id.entry_edit_text)
        field.setText("")
        // Done on an empty field and the button on three spaces must both add nothing, leaving one
        // entry and a count of 1.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        add("   ")
        assertEquals(listOf("Milk"), dbTexts())
        assertEquals(1L, dbCount("Food"))
    }

    @Test
    fun tapChecksAndUnchecksAndAllAtOnce() {
        open("Milk", "Bread")
        tap(row(0))
        until { selected() == listOf(true, false) }
        until { row(0).findViewById<CheckBox>(R.id.card_checkbox).isChecked }
        // A checked row's text switches to the nightable_disabled color.
        assertEquals(ContextCompat.getColor(main, R.color.nightable_disabled), row(0).findViewById<TextView>(R.id.card_text).currentTextColor)
        tap(row(0))
        until { selected() == listOf(false, false) }
        menu(R.id.action_check_all)
        until { selected() == listOf(true, true) }
        menu(R.id.action_uncheck_all)
        until { selected() == listOf(false, false) }
    }

    @Test
    fun inSelectionModeOnlyTheCheckboxChecks() {
        open("Milk", "Bread")
        val selectionMode = main.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_selection_mode)
        // Calls onOptionsItemSelected on the toolbar's own item; MainActivity flips that item's
        // check state, so each call toggles the mode.
        val toggleSelectionMode = { main.onOptionsItemSelected(selectionMode).also { idle() } }
        toggleSelectionMode()
        tap(row(0))
        // In selection mode a tap on the row body changes nothing, and only the checkbox checks.
        assertEquals(listOf(false, false), selected())
        tap(row(0).findViewById(R.id.card_checkbox))
        until { selected() == listOf(true, false) }
        // back in normal mode a finger on a row's checkbox taps its card, whichever row the view showed before
        toggleSelectionMode()
        tap(row(1))
        until { selected() == listOf(true, true) }
        tap(row(0))
        until { selected() == listOf(false, true) }
        val box = row(0).findViewById<View>(R.id.card_checkbox)
        // The box's window position minus the row's gives the box's offset inside the row. For
        // example, a box at (40, 300) in a row at (0, 280) with a 48 by 48 box gives a tap at (64,
        // 44).
        val (at, origin) = listOf(box, row(0)).map { IntArray(2).also(it::getLocationInWindow) }
        tap(row(0), at[0] - origin[0] + box.width / 2f, at[1] - origin[1] + box.height / 2f)
        until { selected() == listOf(true, true) }
    }

    @Test
    fun swipeRightDeletesWithUndo() {
        open("Milk", "Bread")
        swipe(0, ItemTouchHelper.END)
        until { rows() == listOf("Bread") }
        assertEquals(listOf("Bread"), dbTexts())
        until { counter("Food") == "1" }
        // The snackbar shows the entry_deleted text, and its action undoes the delete, restoring
        // Milk as the first row and the counter to 2.
        assertTrue(texts(main.window.decorView).contains(main.getString(R.string.entry_deleted)))
        main.window.decorView.findViewById<View>(M.id.snackbar_action).performClick()
        until { rows() == listOf("Milk", "Bread") }
        until { counter("Food") == "2" }
    }

    @Test
    fun swipeLeftEditsText() {
        open("Milk", "Bread")
        swipe(0, ItemTouchHelper.START)
        val edit = dialog()!!.findViewById<EditText>(R.id.dialog_edit_entry_edit_text)
        assertEquals("Milk", edit.text.toString())
        edit.setText("Oat milk")
        press(AlertDialog.BUTTON_POSITIVE)
        until { rows() == listOf("Oat milk", "Bread") }
        assertEquals(listOf("Oat milk", "Bread"), dbTexts())
    }

    @Test
    fun editWritesNothingWhenEmptyOrUnchanged() {
        open("Milk")
        swipe(0, ItemTouchHelper.START)
        val edit = dialog()!!.findViewById<EditText>(R.id.dialog_edit_entry_edit_text)
        edit.setText("")
        // Empty text disables OK, and Done must not close the dialog either.
        assertFalse((dialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).isEnabled)
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertTrue(dialog()!!.isShowing)
        edit.setText("Milk")
        // another device renames it meanwhile; OK with the text unchanged must not undo that
        entryRef(0).child("text").setValue("Soy milk")
        press(AlertDialog.BUTTON_POSITIVE)
        assertEquals(listOf("Soy milk"), dbTexts())
    }

    @Test
    fun editMovesEntryWithNewTextToOtherList() {
        open("Milk", "Bread")
        swipe(1, ItemTouchHelper.START)
        val d = dialog()!!
        d.findViewById<EditText>(R.id.dialog_edit_entry_edit_text).setText("Rye bread")
        d.findViewById<CheckBox>(R.id.dialog_edit_entry_move_entry_checkbox).performClick()
        // Ticking move shows the target choices, and Food itself is left out, so only Other is
        // offered.
        assertEquals(View.VISIBLE, d.findViewById<View>(R.id.dialog_edit_entry_radio_group).visibility)
        assertEquals(listOf("Other"), texts(d.findViewById(R.id.dialog_edit_entry_radio_group)))
        press(AlertDialog.BUTTON_POSITIVE)
        until { rows() == listOf("Milk") }
        assertEquals(listOf("Rye bread"), dbTexts("Other"))
        // Both drawer counters and the stored count of Other must follow the move.
        until { counter("Food") == "1" && counter("Other") == "1" }
        assertEquals(1L, dbCount("Other"))
    }

    @Test
    fun selectionModeSwapsSwipes() {
        open("Milk", "Bread")
        menu(R.id.action_selection_mode)
        // With selection mode on, END opens the edit dialog and START deletes, which matches the
        // tips in MainActivity's help dialog.
        swipe(0, ItemTouchHelper.END)
        assertEquals("Milk", dialog()!!.findViewById<EditText>(R.id.dialog_edit_entry_edit_text).text.toString())
        dialog()!!.dismiss()
        swipe(0, ItemTouchHelper.START)
        until { rows() == listOf("Bread") }
    }
}
