package types;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;

/** The type helpers of typetoken.TypeToken: Gson's own $Gson$Types. */
public class TypeUtils {
    public static Type canonicalize(Type type) {
        return $Gson$Types.canonicalize(type);
    }

    public static Class<?> getRawType(Type type) {
        return $Gson$Types.getRawType(type);
    }

    public static String typeToString(Type type) {
        return $Gson$Types.typeToString(type);
    }

    public static boolean typesEqual(Type a, Type b) {
        return $Gson$Types.equals(a, b);
    }
}
