// The app's host here: starts the app under Robolectric from its launcher activity, follows the screens it
// opens, taps the texts given in -Dtap="A,B", and prints what the screen shows. Run it as the README says.
package at.mdroid.shoppinglist.host

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShowScreen {

    @Test
    fun show() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        var activity = start(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
        activity = follow(activity)
        for (tap in System.getProperty("tap", "").split(',').map { it.trim() }.filter { it.isNotEmpty() }) {
            val view = visibleViews(activity.window.decorView).firstOrNull { (it as? TextView)?.text?.toString() == tap }
                ?: error("nothing shows \"$tap\"")
            println("> tap \"$tap\"")
            view.performClick()
            activity = follow(activity)
        }
        println("== ${activity.javaClass.simpleName} shows:")
        visibleViews(activity.window.decorView).mapNotNull { (it as? TextView)?.text?.toString() }
            .filter { it.isNotBlank() }.forEach { println("  $it") }
        ShadowToast.getTextOfLatestToast()?.let { println("  (toast) $it") }
    }

    private fun start(intent: android.content.Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Lets the app's events run, then moves on to the screen it opened, if any. */
    private fun follow(from: Activity): Activity {
        var activity = from
        repeat(20) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { activity = start(it) }
        }
        return activity
    }

    private fun visibleViews(view: View): List<View> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> listOf(view) + (0 until view.childCount).flatMap { visibleViews(view.getChildAt(it)) }
        else -> listOf(view)
    }
}
