/*
 * Holds a generic Type, taken either from the type argument of an anonymous subclass or from an
 * explicit Type or Class. The type is canonicalized by TypeUtils and its raw class and hash are
 * cached. Equality compares types through TypeUtils.typesEqual, and toString prints the type.
 */
package typetoken;

import types.TypeUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

public class TypeToken<T> {
    public final int hash;
    public final Class<? super T> rawType;
    public final Type type;

    public static <T> TypeToken<T> fromClass(Class<T> cls) {
        return new TypeToken<>(cls);
    }

    public static TypeToken<?> fromType(Type type2) {
        return new TypeToken<>(type2);
    }

    /**
     * Meant for anonymous subclasses such as new TypeToken<List<String>>() {}, whose type argument
     * captureType extracts.
     */
    public TypeToken() {
        Type captureType = captureType();
        this.type = captureType;
        this.rawType = (Class<? super T>) TypeUtils.getRawType(captureType);
        this.hash = captureType.hashCode();
    }

    /**
     * Rejects null, then canonicalizes the given type before deriving the raw class and the hash.
     */
    public TypeToken(Type type2) {
        Objects.requireNonNull(type2);
        this.type = TypeUtils.canonicalize(type2);
        this.rawType = (Class<? super T>) TypeUtils.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    public final Class<? super T> getRawType() {
        return this.rawType;
    }

    public final Type getType() {
        return this.type;
    }

    /**
     * Reads the generic superclass of the runtime class. For a direct subclass with a type
     * argument, it returns argument 0. A raw subclass sees TypeToken.class and gets the first
     * error. A subclass of a subclass, or a plain TypeToken whose superclass is Object, gets the
     * second error.
     */
    public final Type captureType() {
        Type genericSuperclass = getClass().getGenericSuperclass();
        if (genericSuperclass instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) genericSuperclass;
            if (parameterizedType.getRawType() == TypeToken.class) {
                return TypeUtils.canonicalize(parameterizedType.getActualTypeArguments()[0]);
            }
        } else if (genericSuperclass == TypeToken.class) {
            throw new IllegalStateException("TypeToken must be created with a type argument: new TypeToken<...>() {}; When using code shrinkers (ProGuard, R8, ...) make sure that generic signatures are preserved.");
        }
        throw new IllegalStateException("Must only create direct subclasses of TypeToken");
    }

    public final boolean equals(Object obj) {
        return (obj instanceof TypeToken) && TypeUtils.typesEqual(this.type, ((TypeToken) obj).type);
    }

    /**
     * Returns the hash cached from the canonical type at construction.
     */
    public final int hashCode() {
        return this.hash;
    }

    public final String toString() {
        return TypeUtils.typeToString(this.type);
    }
}
