/*
 * Return types shared between definitions, by Java class: the first definition that needs one
 * stores it here and later ones reuse it.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ReturnTypes {
    private static final Map<Class<?>, ReturnType> CACHE = new ConcurrentHashMap<>();

    private ReturnTypes() {
    }

    public static Map<Class<?>, ReturnType> cache() {
        return CACHE;
    }
}
