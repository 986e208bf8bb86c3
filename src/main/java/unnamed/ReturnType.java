/*
 * The type a synchronous function declares for its result.
 */
package unnamed;

import kotlin.reflect.KClass;

public final class ReturnType {
    public final KClass<?> type;

    public ReturnType(KClass<?> type) {
        this.type = type;
    }
}
