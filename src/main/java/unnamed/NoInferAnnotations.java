/*
 * Holds the qualified names of the kotlin.internal.NoInfer and kotlin.internal.Exact annotations
 * as a set.
 */
package unnamed;

import java.util.Set;

public abstract class NoInferAnnotations {
    public static final Set annotationClasses = ArrayUtils.toSet(new QualifiedName[]{new QualifiedName("kotlin.internal.NoInfer"), new QualifiedName("kotlin.internal.Exact")});
}
