// Stand-in for Firebase Realtime Database (not served here): type marker, not used for conversion by this stand-in.
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
