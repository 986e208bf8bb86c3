/*
 * Annotation descriptor for a Java annotation. Its map of value arguments is computed lazily, on
 * the first getAllValueArguments call, and then reused.
 */
package unnamed;

import java.util.Map;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty1;

public final class AnnotationValueArguments extends AnnotationDescriptorBase {
    /**
     * Property handle for allValueArguments; it is passed to LazyValues.getValue alongside the
     * lazy value.
     */
    public static final KProperty1[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(AnnotationValueArguments.class, "allValueArguments", "getAllValueArguments()Ljava/util/Map;", 0))};
    public final LazyValue valueArgumentsLazy;

    @Override
    public final Map getAllValueArguments() {
        return (Map) LazyValues.getValue(this.valueArgumentsLazy, delegatedProperties[0]);
    }

    public AnnotationValueArguments(JavaAnnotationModel javaAnnotation, ResolverContext c) {
        super(c, javaAnnotation, AnnotationNames.DEFAULT_NAME);
        Storage storage = ((ResolverComponents) c.components).storage;
        // The lazy value is tied to the resolver's storage and computed by VALUE_ARGUMENTS.
        this.valueArgumentsLazy = new LazyValue(storage, LazyComputations.VALUE_ARGUMENTS);
    }
}
