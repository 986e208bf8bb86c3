/*
 * Argument types shared between definitions, by (Kotlin class, nullable). Definitions look here
 * before they build a type of their own; none is registered yet, so each builds its own.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;
import kotlin.reflect.KClass;

public final class ArgTypes {
    private static final Map<Pair<KClass<?>, Boolean>, ArgType> CACHE = new ConcurrentHashMap<>();

    private ArgTypes() {
    }

    public static Map<Pair<KClass<?>, Boolean>, ArgType> cache() {
        return CACHE;
    }
}
