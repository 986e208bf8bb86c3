/*
 * Sets a static field by reflection. The argument count is checked first, then the single argument
 * is stored with Field.set on a null receiver, and Unit is returned.
 */
package unnamed;

import java.lang.reflect.Field;

import kotlin.Unit;
import kotlin.collections.ArraysKt;

public final class FieldSetter extends ReflectionCaller implements CallableInvoker {
    @Override
    public final Object call(Object[] args) throws IllegalAccessException {
        checkArguments(args);
        ((Field) this.member).set(null, ArraysKt.single(args));
        return Unit.INSTANCE;
    }

    public FieldSetter(Field field, boolean accessible, boolean bound) {
        super(field, accessible, bound);
    }
}
