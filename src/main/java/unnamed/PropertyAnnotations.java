/*
 * Shared empty arrays of descriptors: none for a property with no annotations, EMPTY for a class
 * descriptor handed no caches.
 */
package unnamed;

public final class PropertyAnnotations {
    public static final AnnotationRef[] none = new AnnotationRef[0];
    public static final BoundedCache[] EMPTY = new BoundedCache[0];
}
