/*
 * Shared type descriptors of record properties, non-null unless the name says nullable, and the
 * factories of simple and parameterized types.
 */
package unnamed;

import java.util.List;

/**
 * Builds the shared descriptors once, when the class loads, and every user shares those instances.
 * Each of them has null type arguments. The two factories build a new object on each call.
 */
public final class TypeFactory {
    public static final TypeDescriptor booleanType = new TypeDescriptor(Boolean.class, false, null);
    public static final TypeDescriptor nullableBooleanType = new TypeDescriptor(Boolean.class, true, null);
    public static final TypeDescriptor intType = new TypeDescriptor(Integer.class, false, null);
    public static final TypeDescriptor doubleType = new TypeDescriptor(Double.class, false, null);
    public static final TypeDescriptor stringType = new TypeDescriptor(String.class, false, null);
    /**
     * Wraps stringType so that argument lists that need String reuse one instance.
     */
    public static final TypeArgument stringTypeArgument = new TypeArgument(stringType);

    public static TypeDescriptor simpleType(Class classifier, boolean nullable, List<TypeArgument> arguments) {
        return new TypeDescriptor(classifier, nullable, arguments);
    }

    /**
     * Takes the same three values as simpleType but returns a MapType.
     */
    public static MapType parameterizedType(Class classifier, boolean nullable, List<TypeArgument> arguments) {
        return new MapType(classifier, nullable, arguments);
    }
}
