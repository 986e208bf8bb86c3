/*
 * Holds a value computed lazily: the function it is given runs once, on the first getValue call,
 * and every later call returns the same value.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ValueHolder {
    private Function0 initializer;
    private Object value;

    public ValueHolder(Function0 initializer) {
        this.initializer = initializer;
    }

    public final synchronized Object getValue() {
        if (this.initializer != null) {
            this.value = this.initializer.invoke();
            this.initializer = null;
        }
        return this.value;
    }
}
