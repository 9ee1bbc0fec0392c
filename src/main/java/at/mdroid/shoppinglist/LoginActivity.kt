/*
 * Runs Google sign-in through the Credential Manager, exchanges the returned ID token for a
 * Firebase session, then opens MainActivity. onCreate builds the credential manager, the Firebase
 * handle and one reusable request, and the sign-in button's click starts the flow. startSignIn
 * checks connectivity, hides the button and fetches a credential in the lifecycle scope.
 * handleCredentialResult accepts only Google ID-token custom credentials and passes them on to
 * signInWithGoogleCredential. Every failure path goes through showError, which brings the button
 * back and shows a snackbar, so the user can retry.
 */
package at.mdroid.shoppinglist

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import databinding.LoginBinding
import androidx.credentials.exceptions.GetCredentialException
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import logging.Logger

class LoginActivity : AppCompatActivity()
{
    /**
     * These fields are set in onCreate, and the click listener that uses them is attached there
     * too, so none is read before initialization.
     */
    private lateinit var credentialManager : CredentialManager
    private lateinit var request: GetCredentialRequest
    private lateinit var firebaseAuth: FirebaseAuth
    private lateinit var binding: LoginBinding

    /**
     * Pads the root top and bottom by the system bar insets and keeps the existing left and right
     * padding, because edge-to-edge drawing puts content under the bars. Returning CONSUMED stops
     * the insets from reaching child views.
     */
    private fun applyInsets(rootView: View, windowInsets: WindowInsetsCompat) : WindowInsetsCompat
    {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

        rootView.setPadding(
                rootView.paddingLeft,
                insets.top,
                rootView.paddingRight,
                insets.bottom
        )

        return WindowInsetsCompat.CONSUMED
    }

    /**
     * Restores the button that startSignIn hid, so the user can retry; the flag only picks which
     * message the snackbar shows.
     */
    private fun showError(isNetworkError: Boolean = false)
    {
        binding.signInButton.visibility = View.VISIBLE
        Snackbar.make(binding.root,
                if (isNetworkError) R.string.no_internet else R.string.error_authentication, Snackbar.LENGTH_LONG).show()
    }

    private fun signInWithGoogleCredential(googleIdTokenCredential: GoogleIdTokenCredential)
    {
        try
        {
            val firebaseCredential = GoogleAuthProvider.getCredential(googleIdTokenCredential.idToken, null)

            // The listener is scoped to this activity, so it is removed when the activity stops,
            // before the task may complete.
            firebaseAuth.signInWithCredential(firebaseCredential).addOnCompleteListener(this) { task ->
                if (task.isSuccessful)
                {
                    Logger.debug("signInWithCredential:success")
                    startActivity(Intent(this, MainActivity::class.java))
                    // Finishing removes the login screen, so going back from MainActivity does not
                    // return here.
                    finish()
                }
                else
                {
                    Logger.warn("signInWithCredential:failure", task.exception)
                    showError()
                }
            }
        }
        catch (ex : Exception)
        {
            // Covers exceptions thrown synchronously while building the credential or registering
            // the listener; asynchronous failures arrive in the listener instead.
            showError()
        }
    }

    private fun handleCredentialResult(result: GetCredentialResponse)
    {
        // Only a CustomCredential of the Google ID-token type goes on to Firebase; any other
        // credential ends in the authentication error.
        when (val credential = result.credential)
        {
            is CustomCredential ->
            {
                if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL)
                {
                    try {
                        // createFrom parses the credential's data bundle and throws
                        // GoogleIdTokenParsingException if it is malformed.
                        signInWithGoogleCredential(GoogleIdTokenCredential.createFrom(credential.data))
                    }
                    catch (ex: GoogleIdTokenParsingException)
                    {
                        Logger.error(ex, "Received an invalid google id token response")
                        showError()
                    }
                }
                else
                {
                    Logger.error("Unexpected type of credential")
                    showError()
                }
            }
            else -> {
                Logger.error("Unexpected type of credential")
                showError()
            }
        }
    }

    private fun isNetworkAvailable() : Boolean
    {
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // Only cellular, Wi-Fi or Ethernet transports count, so a network with some other
        // transport is treated as unavailable.
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

        // No active network has no capabilities
        return capabilities != null && (
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
    }

    private fun startSignIn()
    {
        // Without a network, no request is made and the button stays visible; showError(true) only
        // reports the missing connection.
        if (!isNetworkAvailable())
        {
            showError(true)
        }
        else
        {
            // The button stays hidden while a request is in flight, which blocks repeated taps;
            // every failure path restores it through showError.
            binding.signInButton.visibility = View.INVISIBLE

            // lifecycleScope cancels the request if the activity is destroyed while getCredential
            // waits on the system account picker.
            lifecycleScope.launch {
                try
                {
                    val result = credentialManager.getCredential(this@LoginActivity, request)
                    withContext(Dispatchers.Main) {
                        handleCredentialResult(result)
                    }
                }
                catch (ex: GetCredentialException)
                {
                    // A user cancelling the picker also arrives here as a GetCredentialException
                    // subtype, so it shows the authentication error too.
                    Logger.error(ex, "Failed to get credential")
                    withContext(Dispatchers.Main) {
                        showError()
                    }
                }
            }
        }
    }

    private fun setupInsets()
    {
        // The listener runs on each inset dispatch, so the padding follows changes in bar size.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets -> applyInsets(view, windowInsets) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars; setupInsets adds padding back so the views are
        // not covered.
        enableEdgeToEdge()
        binding = LoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupInsets()

        credentialManager = CredentialManager.create(this)

        firebaseAuth = FirebaseAuth.getInstance()

        // Google issues the ID token for this web client ID, which Firebase Auth needs in order to
        // accept it.
        val webClientId = getString(R.string.default_web_client_id)
        val option = GetSignInWithGoogleOption.Builder(webClientId).build()

        // Built once and reused for every sign-in attempt.
        request = GetCredentialRequest.Builder().addCredentialOption(option).build()

        binding.signInButton.setOnClickListener { startSignIn() }
    }

    override fun onStart() {
        super.onStart()
        // Fades in the logo, title and description one after another. They start at 200, 400 and
        // 800 ms and end at 1000, 1200 and 1400 ms. Clearing the listener drops any listener left
        // on a reused view animator.
        binding.logo.animate().alpha(1.0f).setStartDelay(200).setDuration(800).setListener(null)
        binding.title.animate().alpha(1.0f).setStartDelay(400).setDuration(800).setListener(null)
        binding.description.animate().alpha(1.0f).setDuration(600).setStartDelay(800).setListener(null)
    }
}
