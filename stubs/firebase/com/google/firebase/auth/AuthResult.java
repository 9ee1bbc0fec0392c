// Stand-in for Firebase Auth (not served here): the result of a successful sign-in; the app reads only
// that the sign-in succeeded.
package com.google.firebase.auth;

public class AuthResult {
    AuthResult() {
    }
}
