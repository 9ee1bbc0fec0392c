package at.mdroid.shoppinglist

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import at.mdroid.shoppinglist.host.ShadowCredentialManager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Runs the app as it is joined: activities under Robolectric, on the stand-ins of stubs/. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    private val controllers = mutableListOf<ActivityController<out Activity>>()
    val context: ShoppingListApplication get() = ApplicationProvider.getApplicationContext()

    @Before
    fun cleanState() {
        // Robolectric makes an Application per test, but lifecycle's static factory keeps the first test's.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").run { isAccessible = true; set(null, null) }
        ShadowCredentialManager.reset()
        FirebaseAuth.getInstance().signOut()
        ref("").removeValue()
        idle()
    }

    /** Destroys what the test started, so that no screen of it listens to the database of the next test. */
    @After
    fun closeScreens() {
        controllers.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        idle()
    }

    fun <T : Activity> launch(type: Class<T>, intent: android.content.Intent? = null): T {
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers += controller
        idle()
        return controller.get()
    }

    /** Signs [uid] in through the auth stand-in, with a Google ID token as the account stand-in makes it. */
    fun signIn(uid: String) {
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(ShadowCredentialManager.tokenFor(uid), null))
    }

    /** Signs [uid] in and opens the main screen, waiting until its lists are loaded. */
    fun startMain(uid: String = "user-a"): MainActivity {
        signIn(uid)
        val main = launch(MainActivity::class.java)
        until { main.viewModel.userListsLiveData.value != null }
        return main
    }

    fun setting(key: String, value: Any) {
        val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.commit()
    }

    /** Runs what is due on the main looper, a few times, so that work on other threads can post back. */
    fun idle() {
        repeat(3) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun until(condition: () -> Boolean) {
        repeat(200) {
            idle()
            if (condition()) return
        }
        fail("condition not reached")
    }

    fun ref(path: String): DatabaseReference =
        if (path.isEmpty()) FirebaseDatabase.getInstance().reference else FirebaseDatabase.getInstance().reference.child(path)

    /** The raw value at [path] (maps, strings, longs, booleans), as another device would read it. */
    fun read(path: String): Any? {
        var result: DataSnapshot? = null
        ref(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                result = snapshot
            }

            override fun onCancelled(error: DatabaseError) = Unit
        })
        until { result != null }
        return result!!.value
    }

    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** The texts a view tree shows, e.g. of `activity.window.decorView` or `dialog.window.decorView`. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }
}
