/*
 * Converts objects to and from JSON through one shared Gson instance. listFromJson takes a Type,
 * so generic collections keep their element type.
 */
package app.util2;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** Static JSON helpers over Gson. */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object src) {
        return GSON.toJson(src);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return GSON.fromJson(json, classOfT);
    }

    public static <T> T listFromJson(String json, Type listType) {
        return GSON.fromJson(json, listType);
    }
}
