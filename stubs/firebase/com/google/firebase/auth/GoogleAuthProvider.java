// Stand-in for Firebase Auth (not served here): wraps Google tokens; nothing is checked until sign-in.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    private GoogleAuthProvider() {
    }

    /** The access token is not needed: sign-in only reads the ID token. */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(idToken);
    }
}
