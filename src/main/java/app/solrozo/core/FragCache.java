package app.solrozo.core;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory values kept for a fragment across pause and resume, grouped by fragment name. Nothing
 * is written to disk; a null value is stored as is.
 */
public class FragCache {
    private static final Map<String, Map<String, String>> sCache = new HashMap<>();

    private FragCache() {
    }

    public static synchronized void put(String fragment, String key, String value) {
        Map<String, String> values = sCache.get(fragment);
        if (values == null) {
            values = new HashMap<>();
            sCache.put(fragment, values);
        }
        values.put(key, value);
    }
}
