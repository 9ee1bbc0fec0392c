/*
 * Tests the settings screen and the help dialog. It covers help tips that follow the swipe
 * direction, deleting all user data with sign-out, cancelling that delete, and the keep-screen-on,
 * dark-mode and new-entries-on-top preferences. startWithData seeds user a and starts
 * MainActivity. openSettings opens settings from the main menu and keeps its intent, so the delete
 * test can hand the settings result back to the main screen. Preferences are clicked by key
 * through the settings fragment.
 */
package at.mdroid.shoppinglist

import android.app.Activity
import android.content.Intent
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import androidx.appcompat.widget.Toolbar
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class SettingsTest : AppTest() {

    /**
     * Set by startWithData, by a test, or by openSettings, which starts MainActivity for user a
     * only if main is not set yet.
     */
    private lateinit var main: MainActivity
    private lateinit var settingsIntent: Intent

    /** user "a" (own code OWN111) with a shared list holding one entry and a private list; [joined] to OTHER1 of "b". */
    private fun startWithData(joined: Boolean = false) {
        // OTHER1 lists both a and b as members even when a is not joined. This lets the delete
        // test check that only a's membership goes.
        ref("lists/OTHER1/members").setValue(mapOf("b" to "b", "a" to "a"))
        ref("lists/OWN111").setValue(mapOf("members" to mapOf("a" to "a"),
            "listData" to mapOf("own" to mapOf("title" to "Own", "entryCount" to 1)),
            "entries" to mapOf("own" to mapOf("entries_in_list" to mapOf("e1" to
                mapOf("entryId" to "e1", "userId" to "a", "text" to "Bread", "selected" to false, "position" to 0))))))
        ref("privateLists/OWN111/listData/priv").setValue(mapOf("title" to "Private", "entryCount" to 0))
        // takeIf yields null unless joined is true, so foreignListId stays unset.
        ref("users/a").setValue(mapOf("ownListId" to "OWN111", "foreignListId" to "OTHER1".takeIf { joined }, "version" to 3,
            "lastAccess" to System.currentTimeMillis()))
        main = startMain("a")
    }

    private fun openSettings(): SettingsActivity {
        if (!::main.isInitialized) main = startMain("a")
        shadowOf(main).clickMenuItem(R.id.action_settings)
        // The menu item only starts an intent. The test checks that the intent targets
        // SettingsActivity, then launches the activity itself with it.
        settingsIntent = shadowOf(main).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, settingsIntent.component!!.className)
        return launch(SettingsActivity::class.java, settingsIntent)
    }

    private fun SettingsActivity.click(key: String) {
        val fragment = supportFragmentManager.findFragmentById(R.id.settings_fragment) as PreferenceFragmentCompat
        fragment.findPreference<Preference>(key)!!.performClick()
        idle()
    }

    /**
     * True when FLAG_KEEP_SCREEN_ON is set in the window's flags.
     */
    private fun Activity.keepsScreenOn() = window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0

    /**
     * Clicks a button of the showing alert dialog, then lets posted work run.
     */
    private fun button(which: Int) = (dialog() as AlertDialog).getButton(which).performClick().also { idle() }

    @Test
    fun helpShowsTipsMatchingSwipeDirections() {
        main = startMain("a")
        // Opens help and collects every text in its dialog window.
        fun help(): List<String> = shadowOf(main).clickMenuItem(R.id.action_help).let { texts(dialog()!!.window!!.decorView) }
        assertTrue(help().containsAll(listOf(R.string.tip_swipe_left_edit, R.string.tip_swipe_right_delete).map { main.getString(it) }))
        button(AlertDialog.BUTTON_POSITIVE)
        assertNull(dialog())
        // in selection mode the swipe directions swap (SwipeTouchCallback)
        shadowOf(main).clickMenuItem(R.id.action_selection_mode)
        assertTrue(help().containsAll(listOf(R.string.tip_swipe_right_edit, R.string.tip_swipe_left_delete).map { main.getString(it) }))
    }

    @Test
    fun deleteAllDataRemovesUserDataAndSignsOut() {
        startWithData(joined = true)
        // A third user c has joined OWN111 and is stored as one of its members.
        ref("users/c").setValue(mapOf("ownListId" to "CCC111", "foreignListId" to "OWN111"))
        ref("lists/OWN111/members/c").setValue("c")
        val settings = openSettings()
        settings.click("delete_data")
        button(AlertDialog.BUTTON_POSITIVE)
        // Confirming finishes settings with a result. The test passes that result to MainActivity
        // by hand with receiveResult, and the checks below hold only after the main screen has
        // handled it.
        assertTrue(settings.isFinishing)
        shadowOf(main).receiveResult(settingsIntent, Activity.RESULT_OK, shadowOf(settings).resultIntent)
        idle()

        // a's record, a's shared and private lists and a's membership in OTHER1 must be gone,
        // while b's membership stays.
        for (path in listOf("users/a", "lists/OWN111", "privateLists/OWN111", "lists/OTHER1/members/a")) assertNull(path, read(path))
        assertNotNull(read("lists/OTHER1/members/b"))
        assertNull("c, who had joined the deleted list, is let go", read("users/c/foreignListId"))
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing)
    }

    @Test
    fun cancellingDeleteKeepsEverythingAndUpLeadsToMainScreen() {
        startWithData()
        val settings = openSettings()
        settings.click("delete_data")
        button(AlertDialog.BUTTON_NEGATIVE)
        assertNull(dialog())
        // After the negative button, the dialog is gone, settings stays open, and a's record and
        // sign-in are kept.
        assertFalse(settings.isFinishing)
        assertNotNull(read("users/a"))
        assertNotNull(FirebaseAuth.getInstance().currentUser)

        assertEquals(settings.getString(R.string.settings), settings.findViewById<Toolbar>(R.id.toolbar).title)
        // the host does not carry out navigateUpTo: the up button is there and finds the main screen as parent
        assertTrue(shadowOf(settings).clickMenuItem(android.R.id.home))
        assertEquals(MainActivity::class.java.name, settings.supportParentActivityIntent!!.component!!.className)
    }

    @Test
    fun keepScreenOnAppliesAtOnceAndOnNextStart() {
        val settings = openSettings()
        // The toggle applies to the open settings window at once and to a MainActivity launched
        // after it, both when switched on and when switched off.
        assertFalse(settings.keepsScreenOn())
        settings.click("keep_screen_on")
        assertTrue(settings.keepsScreenOn())
        assertTrue(launch(MainActivity::class.java).keepsScreenOn())
        settings.click("keep_screen_on")
        assertFalse(settings.keepsScreenOn())
        assertFalse(launch(MainActivity::class.java).keepsScreenOn())
    }

    @Test
    fun darkModeSwitchesAtOnceAndAfterRestart() {
        openSettings()
        // The item index picks the mode: 0 is MODE_NIGHT_NO, 1 is MODE_NIGHT_YES and 2 is
        // MODE_NIGHT_FOLLOW_SYSTEM.
        for ((index, mode) in listOf(MODE_NIGHT_NO, MODE_NIGHT_YES, MODE_NIGHT_FOLLOW_SYSTEM).withIndex()) {
            // a switch recreates the screens: use the settings screen now shown
            ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
                .filterIsInstance<SettingsActivity>().single().click("dark_mode")
            (dialog() as AlertDialog).listView.performItemClick(null, index, index.toLong())
            idle()
            assertEquals(mode, AppCompatDelegate.getDefaultNightMode())
            // Setting another mode and re-running the application's onCreate shows that the chosen
            // mode is restored at start.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY) // then restart
            context.onCreate()
            idle()
            assertEquals(mode, AppCompatDelegate.getDefaultNightMode())
        }
    }

    @Test
    fun newEntriesOnTopChangesWhereNextEntryLands() {
        startWithData()
        // Waits for the seeded Bread to load before the preference flips, so the new Milk is
        // placed relative to it and lands before Bread.
        until { main.viewModel.entriesLiveData.value.orEmpty().size == 1 }
        openSettings().click("new_entries_on_top")
        main.findViewById<EditText>(R.id.entry_edit_text).setText("Milk")
        main.findViewById<FloatingActionButton>(R.id.floating_action_button).performClick()
        until { main.viewModel.entriesLiveData.value.orEmpty().size == 2 }
        assertEquals(listOf("Milk", "Bread"), main.viewModel.entriesLiveData.value!!.map { it.text })
    }
}
