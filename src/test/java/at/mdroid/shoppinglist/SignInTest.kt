/*
 * Tests LoginActivity and the first start of the main screen. It covers a successful sign-in, no
 * network, a failed sign-in, a record and list code for a new user, a returning user, and database
 * messages shown once. The sign-in result follows ShadowCredentialManager.idToken, and the network
 * state comes from a Robolectric shadow. Outcomes are read from the sign-in button's visibility,
 * the snackbar, the next started activity and the stored user record. assertNoListsState holds the
 * empty-state checks shared by the new-user and returning-user tests.
 */
package at.mdroid.shoppinglist

import android.app.Activity
import android.net.ConnectivityManager
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import at.mdroid.shoppinglist.host.ShadowCredentialManager
import at.mdroid.shoppinglist.models.MessageState
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

class SignInTest : AppTest() {

    /**
     * Like the top-level snackbar helper but for any Activity; returns null while no snackbar is
     * shown.
     */
    private fun snackbar(activity: Activity) =
        activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    private fun LoginActivity.button() = findViewById<Button>(R.id.sign_in_button)

    @Test
    fun signInWithGoogleAccountOpensMainScreen() {
        val login = launch(LoginActivity::class.java)
        // logo, title and description start transparent (layout) and fade in
        assertTrue(listOf(R.id.logo, R.id.title, R.id.description).all { login.findViewById<View>(it).alpha == 1f })

        login.button().performClick()
        // While sign-in runs the button is invisible. On success LoginActivity finishes and starts
        // MainActivity, which stays open for the signed-in user.
        assertEquals(View.INVISIBLE, login.button().visibility)
        until { login.isFinishing }
        assertEquals("standin-user", FirebaseAuth.getInstance().currentUser!!.uid)
        val next = shadowOf(login).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertFalse(launch(MainActivity::class.java, next).isFinishing)
    }

    @Test
    fun noNetworkShowsNoInternetAndAsksNothing() {
        val cm = context.getSystemService(ConnectivityManager::class.java)
        // Empty capabilities leave the active network without internet. The click then shows
        // no_internet, keeps the button visible and starts no activity.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val login = launch(LoginActivity::class.java)
        login.button().performClick()
        idle()
        assertEquals(login.getString(R.string.no_internet), snackbar(login))
        assertEquals(View.VISIBLE, login.button().visibility)
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun failedSignInShowsErrorAndButtonAgain() {
        // no account on the device; then a token the auth service rejects
        for (token in listOf(null, "not-a-token")) {
            // A null token and a rejected token both end in error_authentication, with the button
            // shown again and no activity started.
            ShadowCredentialManager.idToken = token
            val login = launch(LoginActivity::class.java)
            login.button().performClick()
            until { snackbar(login) != null }
            assertEquals(login.getString(R.string.error_authentication), snackbar(login))
            assertEquals(View.VISIBLE, login.button().visibility)
            assertNull(shadowOf(login).nextStartedActivity)
        }
    }

    @Test
    fun newUserGetsRecordAndListCodeAndSeesNoListsState() {
        val main = startMain("new-user")
        val user = read("users/new-user") as Map<*, *>
        val code = user["ownListId"] as String
        // A new user's code is six uppercase letters or digits. The record has version 3 and a
        // lastAccess within the last minute, and the user is a member of its own code.
        assertTrue(code, code.matches(Regex("[A-Z0-9]{6}")))
        assertEquals(3L, user["version"])
        assertTrue(System.currentTimeMillis() - (user["lastAccess"] as Long) < 60_000)
        assertEquals("new-user", read("lists/$code/members/new-user"))
        assertNoListsState(main)
    }

    private fun assertNoListsState(main: MainActivity) {
        // Waits for the members data before checking the views.
        until { main.viewModel.membersLiveData.value != null }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.no_lists_container).visibility)
        assertEquals(View.INVISIBLE, main.findViewById<View>(R.id.list_entries_container).visibility)
        main.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        idle()
        val drawer = texts(main.findViewById(R.id.nav_drawer))
        // Both drawer sections show no_lists_yet, and the drawer also shows shareable_lists and "1
        // member".
        assertEquals(2, drawer.count { it == main.getString(R.string.no_lists_yet) })
        assertTrue(drawer.toString(), drawer.containsAll(listOf(main.getString(R.string.shareable_lists), "1 member")))
    }

    @Test
    fun returningUserKeepsRecordAndSeesOwnLists() {
        val now = System.currentTimeMillis()
        // An existing record keeps its ownListId OLD111 after sign-in.
        ref("users/old").setValue(mapOf("ownListId" to "OLD111", "version" to 3, "lastAccess" to now))
        ref("lists/OLD111/members/old").setValue("old")
        assertNoListsState(startMain("old"))
        assertEquals("OLD111", read("users/old/ownListId"))

        ref("users/full").setValue(mapOf("ownListId" to "FULL11", "version" to 3, "lastAccess" to now))
        ref("lists/FULL11/listData/l1").setValue(mapOf("title" to "Food", "entryCount" to 0))
        val main = startMain("full")
        // A user with a list under its code sees the entries container and that list's title in
        // the action bar.
        until { main.viewModel.userListsLiveData.value!!.isNotEmpty() }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.list_entries_container).visibility)
        assertEquals("Food", main.supportActionBar!!.title)
    }

    @Test
    fun databaseMessagesShowOnceAndAreCleared() {
        val main = startMain("a")

        main.joinList("NOPE00")
        until { ShadowToast.shownToastCount() > 0 }
        idle()
        // A failing join shows exactly one toast, and messageState is afterwards an empty
        // MessageState, so the message is not shown again.
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals(main.getString(R.string.no_list_found), ShadowToast.getTextOfLatestToast())
        assertEquals(MessageState(), main.viewModel.messageState.value)
    }
}
