/*
 * Starts the main screen while signed out and checks the handover: the next started activity is
 * LoginActivity, the main screen is finishing, and the login screen launched from that intent
 * labels its button with the sign-in string.
 */
package at.mdroid.shoppinglist

import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class AppStartTest : AppTest() {

    @Test
    fun signedOutStartHandsOverToSignIn() {
        val main = launch(MainActivity::class.java)

        val next = shadowOf(main).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertTrue(main.isFinishing)
        val login = launch(LoginActivity::class.java, next)
        assertEquals(login.getString(R.string.sign_in), login.findViewById<Button>(R.id.sign_in_button).text.toString())
    }
}
