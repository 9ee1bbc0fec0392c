/*
 * Shows messages through one Snackbar made once on the coordinator layout and reused, through a
 * Toast, or after a short delay on the main thread. Call cancelPending to drop delayed messages
 * that have not shown yet.
 */
package app.donation

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout

import at.mdroid.shoppinglist.R

import com.google.android.material.snackbar.Snackbar

class SnackbarHelper(
    private val activity: Activity
) {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Every message replaces the text of this same Snackbar before showing it.
     */
    private val snackbar = Snackbar.make(
        activity.findViewById<CoordinatorLayout>(R.id.coordinator_layout),
        "",
        Snackbar.LENGTH_LONG
    )

    private fun showSnackbar(@StringRes messageResId: Int) {
        snackbar.setText(messageResId).show()
    }

    private fun postSnackbar(@StringRes messageResId: Int) {
        // Waits 200 ms before showing. Several posts made in that window each show in turn.
        handler.postDelayed({ showSnackbar(messageResId) }, 200)
    }

    fun cancelPending() {
        // The null token removes every callback and message queued on this handler, including all
        // pending delayed messages.
        handler.removeCallbacksAndMessages(null)
    }

    fun showMessage(@StringRes messageResId: Int, delayed: Boolean) {
        if (delayed) {
            postSnackbar(messageResId)
        } else {
            showSnackbar(messageResId)
        }
    }

    fun showText(message: String) {
        snackbar.setText(message).show()
    }

    /**
     * Shown with the activity as context, separately from the Snackbar.
     */
    fun showToast(@StringRes messageResId: Int) {
        Toast.makeText(activity, messageResId, Toast.LENGTH_LONG).show()
    }
}
