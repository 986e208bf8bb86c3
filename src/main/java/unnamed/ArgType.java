/*
 * One argument of a bridged function: convert turns the value the JavaScript side passes into the
 * type the body expects. The module's own converter for the type comes first when it has one;
 * otherwise a number, which may arrive as any Number, becomes a Double, any other value passes
 * when it already has the type, and null passes only when the type is nullable. Any other value
 * throws IllegalArgumentException, as does convertAll when the count of values is not the count
 * of arguments.
 */
package unnamed;

import java.util.Map;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

public final class ArgType {
    public final LazyTypeRef type;
    private final Function1<Object, Object> converter;

    public ArgType(LazyTypeRef type, Map<KClass<?>, Function1<Object, Object>> converters) {
        this.type = type;
        this.converter = converters.get(type.classifier);
    }

    public final Object convert(Object value) {
        if (this.converter != null) {
            return this.converter.invoke(value);
        }
        Class<?> expected = JvmClassMappingKt.getJavaObjectType(this.type.classifier);
        if (expected == Double.class && value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value == null ? this.type.getType().isMarkedNullable() : expected.isInstance(value)) {
            return value;
        }
        throw new IllegalArgumentException("Cannot convert " + value + " to " + expected.getSimpleName());
    }

    public static Object[] convertAll(String function, ArgType[] types, Object[] values) {
        if (values.length != types.length) {
            throw new IllegalArgumentException(function + " takes " + types.length + " arguments, not " + values.length);
        }
        Object[] converted = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            converted[i] = types[i].convert(values[i]);
        }
        return converted;
    }
}
