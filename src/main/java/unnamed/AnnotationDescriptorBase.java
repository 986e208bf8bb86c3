/*
 * Base of the annotation descriptors built by the resolver: each gives the map of its value
 * arguments.
 */
package unnamed;

import java.util.Map;

public abstract class AnnotationDescriptorBase {
    public AnnotationDescriptorBase(ResolverContext c, JavaAnnotationModel annotation, MemberName name) {
    }

    public abstract Map getAllValueArguments();
}
