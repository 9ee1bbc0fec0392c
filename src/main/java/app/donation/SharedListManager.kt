package app.donation

import android.content.Context
import androidx.preference.PreferenceManager

/** Remembers the list the user selected last, so that it is selected again on the next start. */
class SharedListManager private constructor() {

    fun setSelectedListId(context: Context, id: String) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY, id).apply()
    }

    fun selectedListId(context: Context): String? =
        PreferenceManager.getDefaultSharedPreferences(context).getString(KEY, null)

    companion object {
        private const val KEY = "selected_list_id"
        private val instance = SharedListManager()

        fun getInstance(): SharedListManager = instance
    }
}
