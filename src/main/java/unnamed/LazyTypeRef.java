/*
 * A type known at once by its class and as a full Kotlin type only when asked: the provider runs
 * on the first getType call (ArgType asks it whether null is allowed).
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;

public final class LazyTypeRef {
    public final KClass<?> classifier;
    private final ValueHolder type;

    public LazyTypeRef(KClass<?> classifier, Function0<? extends KType> typeProvider) {
        this.classifier = classifier;
        this.type = new ValueHolder(typeProvider);
    }

    public final KType getType() {
        return (KType) this.type.getValue();
    }
}
