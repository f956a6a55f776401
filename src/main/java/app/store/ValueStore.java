/*
 * Collects name-value pairs in a lazily created map and exposes that same map as headers.
 */
package app.store;

import java.util.HashMap;

import app.repository.HeaderProvider;

public class ValueStore implements HeaderProvider {
    public HashMap<String, String> values;

    @Override
    public HashMap<String, String> getHeaders() {
        // Null until putValue first runs; removeValue never creates the map.
        return values;
    }

    public void putValue(String name, String value) {
        if (values == null) {
            values = new HashMap<>(1);
        }
        values.put(name, value);
    }

    public void removeValue(String name) {
        if (values != null) {
            values.remove(name);
        }
    }
}
