// Stand-in for Firebase Auth (not served here): the sign-in failure for an unreadable ID token.
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends Exception {
    public FirebaseAuthInvalidCredentialsException(String message) {
        super(message);
    }
}
