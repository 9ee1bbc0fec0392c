/*
 * Inflates the login layout without a parent and looks up its sign-in button, logo, title and
 * description once, at construction. The private constructor leaves inflate as the only way to
 * build it.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import at.mdroid.shoppinglist.R

/** View binding of the layout `login`. */
class LoginBinding private constructor(val root: View) {
    val signInButton: Button = root.findViewById(R.id.sign_in_button)
    val logo: ImageView = root.findViewById(R.id.logo)
    val title: TextView = root.findViewById(R.id.title)
    val description: TextView = root.findViewById(R.id.description)

    companion object {
        fun inflate(inflater: LayoutInflater) = LoginBinding(inflater.inflate(R.layout.login, null, false))
    }
}
