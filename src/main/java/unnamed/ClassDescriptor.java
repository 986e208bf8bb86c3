/*
 * Describes a record class for generic code: the class, its class annotations, one
 * PropertyDescriptor per property in index order, and the caches it is handed.
 */
package unnamed;

public final class ClassDescriptor {
    public final Class type;
    public final AnnotationRef[] annotations;
    public final PropertyDescriptor[] properties;
    public final BoundedCache[] caches;

    public ClassDescriptor(Class type, AnnotationRef[] annotations, PropertyDescriptor[] properties, BoundedCache[] caches) {
        this.type = type;
        this.annotations = annotations;
        this.properties = properties;
        this.caches = caches;
    }
}
