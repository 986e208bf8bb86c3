/*
 * The class that owns error members. It is the declaration of the error type, which is its own
 * default supertype.
 */
package unnamed;

public final class ErrorClass implements DeclarationContainer, ClassifierInfo {
    @Override
    public TypeRef getDefaultSupertype() {
        return ErrorEntities.errorType;
    }
}
