/*
 * A type's constructor, which names the classifier declaring it.
 */
package unnamed;

public interface TypeConstructorInfo {
    ClassifierInfo getDeclarationDescriptor();
}
