// Stand-in for Firebase Auth (not served here): signs in locally from the Google ID token's "sub" claim;
// no Google servers are contacted and the token's signature is NOT checked (the stand-in has no keys).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import org.json.JSONObject;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** The signed-in user, or null. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Reads the uid from the ID token (a JWT: header.payload.signature, payload = base64url JSON).
     * The returned task is already complete: with the user, or with a
     * FirebaseAuthInvalidCredentialsException (and signed out) if the token can't be read or has no "sub".
     */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        String uid;
        try {
            String[] parts = credential.idToken.split("\\.", -1);
            if (parts.length != 3) {
                throw new IllegalArgumentException("not a JWT");
            }
            String payload = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
            uid = new JSONObject(payload).optString("sub", "");
        } catch (Exception e) {
            uid = "";
        }
        if (uid.isEmpty()) {
            currentUser = null;
            source.setException(new FirebaseAuthInvalidCredentialsException("The Google ID token is malformed or has no 'sub' claim"));
        } else {
            currentUser = new FirebaseUser(uid);
            source.setResult(new AuthResult());
        }
        return source.getTask();
    }

    public void signOut() {
        currentUser = null;
    }
}
