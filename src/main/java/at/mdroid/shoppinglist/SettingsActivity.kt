/*
 * Hosts the settings screen: a toolbar above a preference fragment, drawn edge to edge with insets
 * applied by hand. The fragment acts on three keys: keep_screen_on sets the window flag at once,
 * dark_mode sets the app-wide night mode, and delete_data, after confirmation, finishes with a
 * RESULT_OK intent carrying EXTRA_DELETE_DATA so the caller does the deletion. onCreate applies
 * keep_screen_on itself, since the fragment listener only fires on later changes.
 */
package at.mdroid.shoppinglist

import databinding.SettingsBinding
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.CheckBoxPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager

class SettingsActivity : AppCompatActivity() {

    /**
     * Its listeners reach the window through activity, which is null once the fragment is
     * detached, so those calls are then skipped.
     */
    class SettingsFragment : PreferenceFragmentCompat() {

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.root_preferences, rootKey)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // The listener runs before the value is stored; returning true lets it be saved,
            // keeping the window flag and the setting in step.
            preferenceManager.findPreference<CheckBoxPreference>("keep_screen_on")?.apply {
                onPreferenceChangeListener =
                    Preference.OnPreferenceChangeListener { _, newValue ->
                        if (newValue.toString() == "true") {
                            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                        } else {
                            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                        }
                        true
                    }
            }
            preferenceManager.findPreference<ListPreference>("dark_mode")?.apply {
                // "1" gives light, "2" dark, and "3" follow-system on Android 10 and later or
                // battery saver below; other values change nothing yet are still saved.
                // ShoppingListApplication repeats this mapping at start, so edit both together.
                onPreferenceChangeListener =
                    Preference.OnPreferenceChangeListener { _, value ->
                        when (value) {
                            "1" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                            "2" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                            "3" -> {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                                } else {
                                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
                                }
                            }
                        }
                        true
                    }
            }
            preferenceManager.findPreference<Preference>("delete_data")?.apply {
                onPreferenceClickListener = Preference.OnPreferenceClickListener { _ ->
                    showDeleteConfirmation()
                    true
                }
            }
        }

        private fun showDeleteConfirmation() {
            // Cancel only dismisses; only the positive button leads to finishWithDeleteResult.
            AlertDialog.Builder(requireContext())
                .setTitle(requireContext().getString(R.string.delete_all_data_title))
                .setMessage(requireContext().getString(R.string.delete_all_data_dialog_message))
                .setNegativeButton(requireContext().getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
                .setPositiveButton(requireContext().getString(R.string.delete)) { _, _ ->
                    finishWithDeleteResult()
                }
                .show()
        }

        private fun finishWithDeleteResult() {
            // Nothing is deleted here; the activity that launched this one must read
            // EXTRA_DELETE_DATA from the result.
            val data = Intent().apply { putExtra("EXTRA_DELETE_DATA", true) }
            activity?.setResult(Activity.RESULT_OK, data)
            activity?.finish()
        }
    }

    private lateinit var binding: SettingsBinding

    private fun setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            applyWindowInsets(this, view, windowInsets)
        }
    }

    companion object {
        /**
         * The toolbar takes the left, top and right bar insets and keeps its bottom padding; the
         * fragment container takes only left and right. E.g. a 24 px status bar with no side bars
         * gives the toolbar padding 0, 24, 0.
         */
        private fun applyWindowInsets(
            activity: SettingsActivity,
            view: View,
            windowInsets: WindowInsetsCompat
        ): WindowInsetsCompat {
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            activity.binding.toolbar.setPadding(
                systemBars.left,
                systemBars.top,
                systemBars.right,
                activity.binding.toolbar.paddingBottom,
            )
            activity.binding.settingsFragment.setPadding(
                systemBars.left,
                activity.binding.settingsFragment.paddingTop,
                systemBars.right,
                activity.binding.settingsFragment.paddingBottom,
            )
            // CONSUMED keeps the insets from reaching child views, so this is the only place they
            // apply.
            return WindowInsetsCompat.CONSUMED
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars, which is why the inset listener pads the views
        // itself.
        enableEdgeToEdge()
        binding = SettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        WindowInsetsControllerCompat(window, binding.root).apply {
            isAppearanceLightStatusBars =
                    false
        }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setupWindowInsets()
        // replace leaves one SettingsFragment in the container even when the activity is
        // recreated.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.settings_fragment, SettingsFragment())
            .commit()
        // should screen be on
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("keep_screen_on", false)
        ) {
            // Defaults to false when the key was never saved.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}
