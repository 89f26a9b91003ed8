// Stand-in for the Firebase Realtime Database SDK's FirebaseDatabase.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * One JSON tree kept in memory and saved to the file named by the system property
 * "firebase.database.file" (an empty tree when the property is unset or the file is missing).
 * The tree is loaded on first use and loaded again, with no listeners, whenever the property
 * changes. Listeners run synchronously on the calling thread.
 */
public class FirebaseDatabase {
    private static final String FILE_PROPERTY = "firebase.database.file";
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private final Gson gson = new GsonBuilder().setPrettyPrinting().create();
    private final List<Registration> listeners = new ArrayList<>();
    private JsonElement root;
    private String loadedFile;

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    static List<String> splitPath(String path) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return segments;
    }

    synchronized DataSnapshot snapshot(List<String> path) {
        ensureLoaded();
        JsonElement node = root;
        for (String key : path) {
            node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
        }
        return new DataSnapshot(node == null ? null : node.deepCopy());
    }

    /**
     * Keeps the listener for the path and returns the current snapshot there.
     */
    synchronized DataSnapshot addListener(List<String> path, ValueEventListener listener) {
        DataSnapshot current = snapshot(path);
        listeners.add(new Registration(path, listener));
        return current;
    }

    void write(List<String> path, Object value) {
        JsonElement json = toJson(value);
        List<Registration> notified = new ArrayList<>();
        List<DataSnapshot> snapshots = new ArrayList<>();
        synchronized (this) {
            ensureLoaded();
            if (path.isEmpty()) {
                root = json != null ? json : new JsonObject();
            } else {
                JsonObject parent = objectAt(path.subList(0, path.size() - 1));
                String key = path.get(path.size() - 1);
                if (json == null) {
                    parent.remove(key);
                } else {
                    parent.add(key, json);
                }
            }
            save();
            for (Registration registration : listeners) {
                if (isPrefix(registration.path, path) || isPrefix(path, registration.path)) {
                    notified.add(registration);
                    snapshots.add(snapshot(registration.path));
                }
            }
        }
        // Listeners are called outside the lock, so one may write again or wait on another thread.
        for (int i = 0; i < notified.size(); i++) {
            notified.get(i).listener.onDataChange(snapshots.get(i));
        }
    }

    /**
     * The object node at path, made (replacing any non-object on the way) when missing.
     */
    private JsonObject objectAt(List<String> path) {
        if (!root.isJsonObject()) {
            root = new JsonObject();
        }
        JsonObject node = root.getAsJsonObject();
        for (String key : path) {
            JsonElement child = node.get(key);
            if (child == null || !child.isJsonObject()) {
                child = new JsonObject();
                node.add(key, child);
            }
            node = child.getAsJsonObject();
        }
        return node;
    }

    private static boolean isPrefix(List<String> prefix, List<String> path) {
        return prefix.size() <= path.size() && prefix.equals(path.subList(0, prefix.size()));
    }

    private void ensureLoaded() {
        String file = System.getProperty(FILE_PROPERTY);
        if (root != null && Objects.equals(file, loadedFile)) {
            return;
        }
        loadedFile = file;
        listeners.clear();
        root = null;
        if (file != null && new File(file).isFile()) {
            try (Reader reader = Files.newBufferedReader(new File(file).toPath(), StandardCharsets.UTF_8)) {
                root = gson.fromJson(reader, JsonElement.class);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        if (root == null || root.isJsonNull()) {
            root = new JsonObject();
        }
    }

    private void save() {
        if (loadedFile == null) {
            return;
        }
        try (Writer writer = Files.newBufferedWriter(new File(loadedFile).toPath(), StandardCharsets.UTF_8)) {
            gson.toJson(root, writer);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Converts a value the way Firebase stores it: Strings, numbers and Booleans stay primitives,
     * a Map becomes an object, and any other object becomes an object of its public getX()/isX()
     * properties. Null values give null and are left out.
     */
    private static JsonElement toJson(Object value) {
        if (value == null) {
            return null;
        } else if (value instanceof String) {
            return new JsonPrimitive((String) value);
        } else if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        } else if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        }
        Map<String, Object> properties = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                properties.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        } else {
            for (Method method : value.getClass().getMethods()) {
                String name = propertyName(method);
                if (name != null) {
                    properties.put(name, invoke(method, value));
                }
            }
        }
        JsonObject object = new JsonObject();
        for (Map.Entry<String, Object> property : properties.entrySet()) {
            JsonElement json = toJson(property.getValue());
            if (json != null) {
                object.add(property.getKey(), json);
            }
        }
        return object;
    }

    /**
     * "deviceId" for getDeviceId(), "isActive" for getIsActive(), "reachable" for isReachable();
     * null for a method that is not a public instance getter.
     */
    private static String propertyName(Method method) {
        String name = method.getName();
        if (Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 0
                || method.getReturnType() == void.class || name.equals("getClass")) {
            return null;
        }
        String property;
        if (name.startsWith("get") && name.length() > 3) {
            property = name.substring(3);
        } else if (name.startsWith("is") && name.length() > 2) {
            property = name.substring(2);
        } else {
            return null;
        }
        return Character.toLowerCase(property.charAt(0)) + property.substring(1);
    }

    private static Object invoke(Method getter, Object target) {
        try {
            getter.setAccessible(true);
            return getter.invoke(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + getter, e);
        }
    }

    private static class Registration {
        final List<String> path;
        final ValueEventListener listener;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
