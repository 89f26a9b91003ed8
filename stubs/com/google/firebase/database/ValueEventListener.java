// Stand-in for the Firebase Realtime Database SDK's ValueEventListener.
package com.google.firebase.database;

/**
 * Receives the value at a path. The stand-in calls onDataChange synchronously on the thread that
 * registered the listener or wrote the data; it never calls onCancelled.
 */
public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
