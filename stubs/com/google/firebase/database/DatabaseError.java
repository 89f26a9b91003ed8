// Stand-in for the Firebase Realtime Database SDK's DatabaseError.
package com.google.firebase.database;

/**
 * Carries an error message. Nothing in the stand-in raises errors.
 */
public class DatabaseError {
    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
