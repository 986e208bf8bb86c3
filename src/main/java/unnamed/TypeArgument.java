/*
 * One type argument of a parameterized type.
 */
package unnamed;

public final class TypeArgument {
    public final TypeDescriptor type;

    public TypeArgument(TypeDescriptor type) {
        this.type = type;
    }
}
