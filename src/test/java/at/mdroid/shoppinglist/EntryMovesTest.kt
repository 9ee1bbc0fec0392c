/*
 * Drives the entry screen of a list named Food through drag, sort, delete, move and copy actions.
 * Each test checks the result three ways: the visible rows, the entries stored for the list
 * (dbTexts, dbEntries) and the drawer entry counters (counter, dbCount). Every test starts from
 * open with a set of entry texts, then uses menu items, dialog buttons or the touch callback. It
 * waits with until before asserting. Moves and copies go to a second list named Other, so both the
 * source and the target counts are checked.
 */
package at.mdroid.shoppinglist

import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class EntryMovesTest : EntryScreen() {
    /**
     * Clicks each given row, so check(1) marks the second entry for the checked-only actions
     * below. idle after every click lets the change settle before the next click.
     */
    private fun check(vararg rows: Int) = rows.forEach { row(it).performClick(); idle() }
    private fun box(id: Int) = dialog()!!.findViewById<CheckBox>(id)
    /**
     * Resource ids of the two filter checkboxes in the move dialog. movesOnlyCheckedEntries shows
     * that clicking one of them clears the other.
     */
    private val onlyChecked = R.id.move_only_selected_entries_checkbox
    private val onlyUnchecked = R.id.move_only_not_selected_entries_checkbox

    @Test
    fun dragWritesChangedPositionsWhenItEnds() {
        open("Milk", "Bread", "Eggs")
        entryRef(2).child("position").setValue(9) // another device moves Eggs; the drag here must not write Eggs back
        idle()
        // The drag starts with ACTION_STATE_DRAG and onMove swaps rows 0 and 1 on screen only.
        // While the drag lasts the database keeps the old order, so positions are written once
        // ACTION_STATE_IDLE ends the drag.
        touch.onSelectedChanged(holder(0), ItemTouchHelper.ACTION_STATE_DRAG)
        touch.onMove(rv, holder(0), holder(1))
        until { rows() == listOf("Bread", "Milk", "Eggs") }
        assertEquals(listOf("Milk", "Bread", "Eggs"), dbTexts())
        touch.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE)
        idle()
        // Bread and Milk are written as positions 0 and 1. Eggs keeps the 9 set remotely, which
        // shows that only the entries the drag moved are written.
        assertEquals(listOf(0L, 1L, 9L), dbEntries().map { it["position"] })
        assertEquals(listOf("Bread", "Milk", "Eggs"), dbTexts())
    }

    @Test
    fun sortsAndKeepsTheOrderAfterRestart() {
        open("Milk", "Bread", "Apples")
        menu(R.id.action_sort_alphabetically)
        until { rows() == listOf("Apples", "Bread", "Milk") }
        assertEquals(listOf("Apples", "Bread", "Milk"), dbTexts())
        // Checking Apples (row 0 after sorting) lets action_checked_to_end put it behind the
        // unchecked Bread and Milk. Those two keep their alphabetical order.
        check(0)
        menu(R.id.action_checked_to_end)
        until { rows() == listOf("Bread", "Milk", "Apples") }
        assertEquals(listOf("Bread", "Milk", "Apples"), dbTexts())
        // Closing and relaunching MainActivity shows the order comes back from the stored data and
        // not from the screen that was closed.
        closeScreens()
        main = launch(MainActivity::class.java)
        until { rows() == listOf("Bread", "Milk", "Apples") }
    }

    @Test
    fun deletesCheckedAndAllAfterConfirm() {
        open("Milk", "Bread", "Eggs")
        check(1)
        menu(R.id.action_delete_checked)
        // The negative button cancels, so all three entries stay stored. The delete runs only
        // after the positive button.
        press(AlertDialog.BUTTON_NEGATIVE)
        assertEquals(3, dbTexts().size)
        menu(R.id.action_delete_checked)
        press(AlertDialog.BUTTON_POSITIVE)
        until { rows() == listOf("Milk", "Eggs") }
        assertEquals(listOf("Milk", "Eggs"), dbTexts())
        // The drawer counter for Food follows each deletion, 3 to 2 here and 0 after delete all,
        // and the stored count matches it.
        until { counter("Food") == "2" }
        menu(R.id.action_delete_all)
        press(AlertDialog.BUTTON_POSITIVE)
        until { rows().isEmpty() }
        assertEquals(emptyList<Any>(), dbTexts())
        until { counter("Food") == "0" }
        assertEquals(0L, dbCount("Food"))
    }

    @Test
    fun movesOnlyCheckedEntries() {
        open("Milk", "Bread", "Eggs")
        check(1)
        menu(R.id.action_move_entries)
        // The target group offers only Other, so the current list Food is not among the choices.
        assertEquals(listOf("Other"), texts(dialog()!!.findViewById(R.id.move_all_entries_radio_group)))
        // With one entry checked, the dialog preselects the only-checked box.
        assertTrue(box(onlyChecked).isChecked)
        box(onlyUnchecked).performClick()
        assertFalse(box(onlyChecked).isChecked)
        box(onlyChecked).performClick()
        assertFalse(box(onlyUnchecked).isChecked)
        // Only the checked Bread moves. It leaves Food's rows and is stored under Other, and the
        // counters become Food 2 and Other 1.
        press(AlertDialog.BUTTON_POSITIVE)
        until { rows() == listOf("Milk", "Eggs") }
        assertEquals(listOf("Bread"), dbTexts("Other"))
        until { counter("Food") == "2" && counter("Other") == "1" }
        assertEquals(listOf(2L, 1L), listOf(dbCount("Food"), dbCount("Other")))
    }

    @Test
    fun movesOnlyUncheckedThenAll() {
        open("Milk", "Bread", "Eggs")
        check(1)
        menu(R.id.action_move_entries)
        // Picking only-unchecked moves Milk and Eggs and leaves the checked Bread in Food.
        box(onlyUnchecked).performClick()
        press(AlertDialog.BUTTON_POSITIVE)
        until { rows() == listOf("Bread") }
        assertEquals(listOf("Milk", "Eggs"), dbTexts("Other"))
        menu(R.id.action_uncheck_all)
        menu(R.id.action_move_entries)
        // With nothing checked, both filter boxes are hidden and the positive button moves every
        // entry. Bread is added after the Milk and Eggs already in Other.
        assertEquals(View.GONE, box(onlyChecked).visibility)
        assertEquals(View.GONE, box(onlyUnchecked).visibility)
        press(AlertDialog.BUTTON_POSITIVE)
        until { rows().isEmpty() }
        assertEquals(listOf("Milk", "Eggs", "Bread"), dbTexts("Other"))
        until { counter("Food") == "0" && counter("Other") == "3" }
    }

    @Test
    fun copiesAndKeepsTheEntries() {
        open("Milk", "Bread")
        menu(R.id.action_copy_entries)
        // Copy shows no filter box when nothing is checked. The entries are written to Other while
        // Food keeps its rows and stored entries, so both counters read 2.
        assertEquals(View.GONE, box(onlyChecked).visibility)
        press(AlertDialog.BUTTON_POSITIVE)
        until { dbTexts("Other") == listOf("Milk", "Bread") }
        idle()
        assertEquals(listOf("Milk", "Bread"), rows())
        assertEquals(listOf("Milk", "Bread"), dbTexts())
        until { counter("Food") == "2" && counter("Other") == "2" }
    }
}
