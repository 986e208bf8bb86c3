/*
 * A type, read through its constructor.
 */
package unnamed;

public interface TypeRef {
    TypeConstructorInfo getConstructor();
}
