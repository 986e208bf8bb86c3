/*
 * A value tied to the resolver's storage and computed by its computation once, when it is first
 * read through LazyValues.getValue.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LazyValue {
    public final ValueHolder holder;

    public LazyValue(Storage storage, Function0 computation) {
        this.holder = new ValueHolder(computation);
    }
}
