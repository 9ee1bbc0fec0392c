// Stand-in for Firebase Auth (not served here): a signed-in user, identified by the token's "sub".
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
