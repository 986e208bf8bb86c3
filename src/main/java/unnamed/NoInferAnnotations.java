/*
 * Holds the qualified names of the kotlin.internal.NoInfer and kotlin.internal.Exact annotations
 * as a set.
 */
package unnamed;

import java.util.Set;

import kotlin.collections.ArraysKt;

public abstract class NoInferAnnotations {
    public static final Set annotationClasses = ArraysKt.toSet(new QualifiedName[]{new QualifiedName("kotlin.internal.NoInfer"), new QualifiedName("kotlin.internal.Exact")});
}
