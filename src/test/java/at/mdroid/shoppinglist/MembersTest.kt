/*
 * Tests the members dialog opened from the action_members menu item. It covers sharing the user's
 * own list code, joining another user's code, leaving a joined list and an owner removing a
 * member. members opens that dialog, and joinDialog goes from its button to the join dialog and
 * types a code. Users are seeded with seedUser, and results are checked in the drawer rows, the
 * snackbar or toast, and the stored members and foreignListId.
 */
package at.mdroid.shoppinglist

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class MembersTest : AppTest() {
    private fun members(main: MainActivity): AlertDialog {
        shadowOf(main).clickMenuItem(R.id.action_members)
        return dialog() as AlertDialog
    }

    private fun AlertDialog.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /**
     * Asserts the positive button is disabled before any code is typed, then enters the code and
     * leaves the click to the caller.
     */
    private fun joinDialog(main: MainActivity, code: String): AlertDialog {
        members(main).findViewById<View>(R.id.dialog_members_button)!!.performClick()
        val join = dialog() as AlertDialog
        assertFalse(join.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled)
        join.findViewById<EditText>(R.id.dialog_join_edit_text)!!.setText(code)
        return join
    }

    @Test
    fun aloneTheCodeIsCopiedSharedAndAnotherListJoined() {
        seedUser("user-b", "BBBBBB", null, "Theirs")
        seedUser("user-a", "AAAAAA", null, "Mine", "p:Gifts")
        val main = startMain()
        until { rows(main, false) == listOf("Mine 0*") }
        val dialog = members(main)
        // When the user is alone, the headline reads you_use_the_app_alone and the own code is
        // shown. The copy button puts that code on the clipboard and shows the copied_to_clipboard
        // toast.
        assertEquals(main.getString(R.string.you_use_the_app_alone), dialog.text(R.id.dialog_members_headline))
        assertEquals("AAAAAA", dialog.text(R.id.dialog_members_code))
        dialog.findViewById<View>(R.id.dialog_members_copy_clipboard_button)!!.performClick()
        assertEquals("AAAAAA", main.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        assertEquals(main.getString(R.string.copied_to_clipboard), ShadowToast.getTextOfLatestToast())
        dialog.findViewById<View>(R.id.dialog_members_share_button)!!.performClick()
        // The share button starts an intent that wraps, in EXTRA_INTENT, an ACTION_SEND whose text
        // contains the code.
        @Suppress("DEPRECATION")
        val send = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("AAAAAA"))

        // The lowercase input is shown uppercased as BBBBBB before the join is sent.
        val join = joinDialog(main, "bbbbbb")
        assertEquals("BBBBBB", join.findViewById<EditText>(R.id.dialog_join_edit_text)!!.text.toString())
        join.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // After the join, the shared section shows BBBBBB's list Theirs and the user's private
        // Gifts is highlighted. Both users are then stored as members of BBBBBB.
        until { rows(main, false) == listOf("Theirs 0") && rows(main, true) == listOf("Gifts 0*") }
        until { snackbar(main) == main.getString(R.string.successfully_joined_user_x, "BBBBBB") }
        assertEquals(setOf("user-a", "user-b"), (read("lists/BBBBBB/members") as Map<*, *>).keys)
    }

    @Test
    fun unknownCodeFindsNoList() {
        val main = startMain()
        // An unknown code shows the no_list_found toast and stores no foreignListId.
        joinDialog(main, "NOPE12").getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        until { ShadowToast.getTextOfLatestToast() == main.getString(R.string.no_list_found) }
        assertNull(read("users/user-a/foreignListId"))
    }

    @Test
    fun joinedUserLeavesBackToOwnLists() {
        seedUser("user-b", "BBBBBB", null, "Theirs")
        seedUser("user-a", "AAAAAA", "BBBBBB", "Mine")
        val main = startMain()
        until { rows(main, false) == listOf("Theirs 0*") }
        val dialog = members(main)
        // While joined, the headline shows 2 members and the same dialog button leaves the list.
        // The user's own Mine returns, foreignListId is cleared and only user-b stays a member of
        // BBBBBB.
        assertEquals("2" + main.getString(R.string.members), dialog.text(R.id.dialog_members_headline))
        dialog.findViewById<View>(R.id.dialog_members_button)!!.performClick()
        until { rows(main, false) == listOf("Mine 0*") }
        until { snackbar(main) == main.getString(R.string.disconnected_from_user_x, "BBBBBB") }
        assertNull(read("users/user-a/foreignListId"))
        assertEquals(setOf("user-b"), (read("lists/BBBBBB/members") as Map<*, *>).keys)
    }

    @Test
    fun ownerRemovesMembersWhoFallBackToTheirOwnLists() {
        seedUser("user-a", "AAAAAA", null, "Mine")
        seedUser("user-b", "BBBBBB", "AAAAAA", "Theirs")
        // Two main screens run for two users. user-b, joined to AAAAAA, sees Mine, and the owner
        // waits until it counts one other member.
        val member = startMain("user-b")
        until { rows(member, false) == listOf("Mine 0*") }
        val owner = startMain("user-a")
        until { owner.viewModel.otherMemberCount == 1 }
        val dialog = members(owner)
        assertEquals("2" + owner.getString(R.string.members), dialog.text(R.id.dialog_members_headline))
        assertEquals("AAAAAA", dialog.text(R.id.dialog_members_code))
        // On the owner's screen the dialog button removes the member. user-b falls back to its own
        // Theirs, sees you_have_been_removed_from_user_x and loses its foreignListId.
        dialog.findViewById<View>(R.id.dialog_members_button)!!.performClick()
        until { rows(member, false) == listOf("Theirs 0*") }
        until { snackbar(member) == member.getString(R.string.you_have_been_removed_from_user_x, "AAAAAA") }
        assertNull(read("users/user-b/foreignListId"))
        assertEquals(setOf("user-a"), (read("lists/AAAAAA/members") as Map<*, *>).keys)
    }
}
