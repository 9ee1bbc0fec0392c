/*
 * Sets process-wide state once at start: a debug log tree when isDebug is set, offline persistence
 * for the Firebase database, and the night mode saved under dark_mode.
 */
package at.mdroid.shoppinglist

import timber.log.Timber
import android.app.Application
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import com.google.firebase.database.FirebaseDatabase

class ShoppingListApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        if (isDebug) {
            Timber.plant(Timber.DebugTree())
        }
        //set persistence so that data also when in offline mode is synced
        FirebaseDatabase.getInstance().setPersistenceEnabled(true)
        // Default "3" applies when nothing is saved; "1" and "2" pick light and dark, and any
        // other or missing value falls to follow-system on Android 10 and later, battery saver
        // below.
        when (
            PreferenceManager.getDefaultSharedPreferences(this)
                .getString("dark_mode", "3")
        ) {
            "1" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            "2" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            else -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
                }
            }
        }
    }

    companion object {
        private val isDebug: Boolean = false

        fun isDebug(): Boolean {
            return isDebug
        }
    }
}
