/*
 * The shared error entities: the error class and the error type, whose constructor names that
 * class.
 */
package unnamed;

public final class ErrorEntities {
    public static final ErrorEntities INSTANCE = new ErrorEntities();
    public static final ErrorClass errorClass = new ErrorClass();
    public static final TypeRef errorType = () -> () -> errorClass;

    private ErrorEntities() {
    }
}
