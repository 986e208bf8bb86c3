/*
 * Computations that LazyValues run. VALUE_ARGUMENTS builds a new, empty map of value arguments.
 */
package unnamed;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;

public abstract class LazyComputations {
    public static final Function0 VALUE_ARGUMENTS = () -> new HashMap();
}
