// Stand-in for the Firebase Realtime Database SDK's DataSnapshot.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An immutable copy of one node of the stand-in database, or of a missing node (null).
 */
public class DataSnapshot {
    /**
     * Firebase key order: keys that are integers first, by value, then the others as strings.
     */
    private static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Long na = asInteger(a);
            Long nb = asInteger(b);
            if (na != null && nb != null) {
                return na.compareTo(nb);
            } else if (na != null) {
                return -1;
            } else if (nb != null) {
                return 1;
            }
            return a.compareTo(b);
        }
    };

    private final JsonElement node;

    DataSnapshot(JsonElement node) {
        this.node = node;
    }

    /**
     * The segments of path may be separated by '/'. A missing child gives a snapshot that does
     * not exist.
     */
    public DataSnapshot child(String path) {
        JsonElement current = node;
        for (String key : FirebaseDatabase.splitPath(path)) {
            current = current != null && current.isJsonObject() ? current.getAsJsonObject().get(key) : null;
        }
        return new DataSnapshot(current);
    }

    public boolean exists() {
        return node != null && !node.isJsonNull();
    }

    /**
     * The children of an object node in key order; empty for any other node.
     */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node != null && node.isJsonObject()) {
            JsonObject object = node.getAsJsonObject();
            List<String> keys = new ArrayList<>(object.keySet());
            keys.sort(KEY_ORDER);
            for (String key : keys) {
                children.add(new DataSnapshot(object.get(key)));
            }
        }
        return children;
    }

    /**
     * The plain Java value: String, Boolean, Long for integral numbers, Double for other numbers,
     * a Map for an object, a List for an array, or null when the node is missing.
     */
    public Object getValue() {
        return toJava(node);
    }

    /**
     * Null when the node is missing. String, Integer, Long, Double and Boolean (or their
     * primitive types) are read from JSON primitives; any other class is mapped from the node
     * by Gson, using field names.
     */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        if (!exists()) {
            return null;
        }
        if (node.isJsonPrimitive()) {
            JsonPrimitive primitive = node.getAsJsonPrimitive();
            if (valueType == String.class) {
                return (T) primitive.getAsString();
            } else if (valueType == Integer.class || valueType == int.class) {
                return (T) Integer.valueOf(primitive.getAsBigDecimal().intValue());
            } else if (valueType == Long.class || valueType == long.class) {
                return (T) Long.valueOf(primitive.getAsBigDecimal().longValue());
            } else if (valueType == Double.class || valueType == double.class) {
                return (T) Double.valueOf(primitive.getAsDouble());
            } else if (valueType == Boolean.class || valueType == boolean.class) {
                return (T) Boolean.valueOf(primitive.getAsBoolean());
            }
        }
        return new Gson().fromJson(node, valueType);
    }

    private static Object toJava(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        } else if (element.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), toJava(entry.getValue()));
            }
            return map;
        } else if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : (JsonArray) element) {
                list.add(toJava(item));
            }
            return list;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        } else if (primitive.isNumber()) {
            BigDecimal number = primitive.getAsBigDecimal();
            try {
                return number.longValueExact();
            } catch (ArithmeticException notIntegral) {
                return number.doubleValue();
            }
        }
        return primitive.getAsString();
    }

    private static Long asInteger(String key) {
        try {
            return Long.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
