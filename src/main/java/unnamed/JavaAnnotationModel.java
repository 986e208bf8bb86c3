/*
 * Marker for the model of an annotation written in Java source.
 */
package unnamed;

public interface JavaAnnotationModel {
}
