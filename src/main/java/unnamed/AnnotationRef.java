/*
 * Names an annotation that a record class or property carries.
 */
package unnamed;

public final class AnnotationRef {
    public final Class annotationClass;

    public AnnotationRef(Class annotationClass) {
        this.annotationClass = annotationClass;
    }
}
