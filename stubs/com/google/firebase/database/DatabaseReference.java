// Stand-in for the Firebase Realtime Database SDK's DatabaseReference.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A path in the stand-in database. Reads and writes go to the shared FirebaseDatabase tree.
 */
public class DatabaseReference {
    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = Collections.unmodifiableList(path);
    }

    /**
     * The segments of pathString may be separated by '/'.
     */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(FirebaseDatabase.splitPath(pathString));
        return new DatabaseReference(database, childPath);
    }

    /**
     * Stores value at this path (a null value removes the node), saves the tree to its file and
     * notifies the value listeners at this path, its ancestors and its descendants.
     */
    public void setValue(Object value) {
        database.write(path, value);
    }

    /**
     * Keeps the listener and calls it at once with the current value.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        listener.onDataChange(database.addListener(path, listener));
        return listener;
    }

    /**
     * Calls the listener once with the current value, without keeping it.
     */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        listener.onDataChange(database.snapshot(path));
    }
}
