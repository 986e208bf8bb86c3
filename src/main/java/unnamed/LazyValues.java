/*
 * Reads a LazyValue that backs a delegated property; the property handle names the property read.
 */
package unnamed;

import kotlin.reflect.KProperty;

public abstract class LazyValues {
    public static Object getValue(LazyValue lazy, KProperty property) {
        return lazy.holder.getValue();
    }
}
