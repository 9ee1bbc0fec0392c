/*
 * Inflates the settings layout without a parent and looks up its toolbar and settings fragment
 * view once; inflate is the only way to build it.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import at.mdroid.shoppinglist.R

/** View binding of the layout `settings`. */
class SettingsBinding private constructor(val root: View) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val settingsFragment: View = root.findViewById(R.id.settings_fragment)

    companion object {
        fun inflate(inflater: LayoutInflater) = SettingsBinding(inflater.inflate(R.layout.settings, null, false))
    }
}
