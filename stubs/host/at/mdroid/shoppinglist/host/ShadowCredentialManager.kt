// Stand-in for the device's Google account service behind Credential Manager (sign-in services are not
// rebuilt): one plain stand-in account whose Google ID token is an unsigned JWT naming the account.
package at.mdroid.shoppinglist.host

import android.content.Context
import android.credentials.Credential
import android.credentials.CredentialManager
import android.credentials.GetCredentialException
import android.credentials.GetCredentialRequest
import android.credentials.GetCredentialResponse
import android.os.CancellationSignal
import android.os.OutcomeReceiver
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Base64
import java.util.concurrent.Executor

@Implements(value = CredentialManager::class, minSdk = 34)
class ShadowCredentialManager {

    /**
     * Unlike the platform CredentialManager, which asks the device's credential providers and
     * stops on cancellation, this stub ignores context and cancellationSignal and answers only
     * from idToken: a Google ID token credential for one fixed account, or TYPE_NO_CREDENTIAL.
     */
    @Implementation
    protected fun getCredential(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: OutcomeReceiver<GetCredentialResponse, GetCredentialException>
    ) {
        val token = idToken
        val asksForGoogleIdToken = request.credentialOptions.any { it.type.startsWith(GOOGLE_ID_TOKEN_TYPE) }
        executor.execute {
            if (token == null || !asksForGoogleIdToken) {
                callback.onError(GetCredentialException(GetCredentialException.TYPE_NO_CREDENTIAL, "no account"))
            } else {
                val data = GoogleIdTokenCredential.Builder().setId(EMAIL).setIdToken(token).setDisplayName(NAME).build().data
                callback.onResult(GetCredentialResponse(Credential(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, data)))
            }
        }
    }

    companion object {
        private const val GOOGLE_ID_TOKEN_TYPE = "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN"
        const val EMAIL = "standin.user@example.com"
        const val NAME = "Stand-in User"

        /** The account's ID token; null when the device has no account. */
        var idToken: String? = tokenFor("standin-user")

        fun tokenFor(subject: String): String {
            fun part(json: String) = Base64.getUrlEncoder().withoutPadding().encodeToString(json.toByteArray())
            return part("""{"alg":"none","typ":"JWT"}""") + "." + part("""{"sub":"$subject","email":"$EMAIL"}""") + "."
        }

        fun reset() {
            idToken = tokenFor("standin-user")
        }
    }
}
