/*
 * Makes a LazyTypeRef from a Kotlin type already at hand, its class taken from the type.
 */
package unnamed;

import kotlin.reflect.KClass;
import kotlin.reflect.KType;

public final class LazyTypeRefs {

    private LazyTypeRefs() {
    }

    public static LazyTypeRef of(KType type) {
        return new LazyTypeRef((KClass<?>) type.getClassifier(), () -> type);
    }
}
