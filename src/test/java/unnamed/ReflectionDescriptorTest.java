/*
 * Checks several reflection helpers: an annotation proxy that answers from a map of values, value
 * arguments that are built once, captured type constructors, a field setter, a set of no-infer
 * annotation names, an error property wrapper and the primitive switch map.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.PrimitiveKind.*;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Proxy;
import java.util.*;

import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@ReflectionDescriptorTest.Tag(name = "a", ids = {1, 2})
public class ReflectionDescriptorTest {
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Tag {
        String name();

        int[] ids();
    }

    // Public and static, so getField can find it and the setter can write it without an instance.
    public static Object stored;

    private static Tag tag(Map<String, ?> values) {
        // Builds a Tag proxy whose member values come from the map. toString and hashCode come
        // from the two lazy holders, fixed here at "@Tag" and 7.
        return (Tag) Proxy.newProxyInstance(Tag.class.getClassLoader(), new Class[]{Tag.class}, new AnnotationProxyHandler(
                Tag.class, values, new ValueHolder(() -> "@Tag"), new ValueHolder(() -> 7L), Arrays.asList(Tag.class.getDeclaredMethods())));
    }

    @Test
    public void annotationProxyAnswersFromItsValues() {
        Tag real = getClass().getAnnotation(Tag.class);
        Tag proxy = tag(Map.of("name", "a", "ids", new int[]{1, 2}));
        // The proxy equals a real annotation of the same type with equal values, including equal
        // int arrays. It does not equal an annotation of another type, one with another name, or
        // an object that is not an annotation.
        assertTrue(proxy.equals(real));
        assertFalse(proxy.equals(getClass().getAnnotation(RunWith.class)));
        assertFalse(tag(Map.of("name", "b", "ids", new int[]{1, 2})).equals(real));
        assertFalse(proxy.equals("a"));
        assertSame(Tag.class, proxy.annotationType());
        assertEquals("@Tag", proxy.toString());
        assertEquals(7, proxy.hashCode());
        assertEquals("a", proxy.name());
        // Calling a member that has no value in the map throws UnsupportedMethodException, and the
        // message names the method and its empty argument list.
        String message = assertThrows(UnsupportedMethodException.class, () -> tag(Map.of()).ids()).getMessage();
        assertTrue(message, message.contains("Tag.ids() (args: [])"));
    }

    @Test
    public void valueArgumentsAreComputedOnce() {
        AnnotationValueArguments d = new AnnotationValueArguments(new JavaAnnotationModel() {
        }, new ResolverContext(new ResolverComponents(new Storage())));
        // The second call returns the same object, so the arguments are built only once.
        assertSame(d.getAllValueArguments(), d.getAllValueArguments());
    }

    private static Projection projection(Variance kind, TypeRef type) {
        return new Projection() {
            public Variance getProjectionKind() {
                return kind;
            }

            public TypeRef getType() {
                return type;
            }

            public String toString() {
                return "P";
            }
        };
    }

    @Test
    public void capturedConstructorTakesItsSupertypeFromTheProjection() {
        // t leads through its constructor's declaration to cls, and cls leads to any.
        TypeRef any = () -> null;
        ClassifierInfo cls = () -> any;
        TypeRef t = () -> () -> cls;
        CapturedTypeConstructorImpl out = new CapturedTypeConstructorImpl(projection(Variance.OUT_VARIANCE, t));
        // An OUT projection gives its own type as the only supertype. IN and INVARIANT give any,
        // the type that cls leads to, instead.
        assertEquals(List.of(t), out.getSupertypes());
        assertEquals(List.of(any), new CapturedTypeConstructorImpl(projection(Variance.IN_VARIANCE, t)).getSupertypes());
        assertEquals(List.of(any), new CapturedTypeConstructorImpl(projection(Variance.INVARIANT, t)).getSupertypes());
        assertFalse(out.isDenotable());
        assertTrue(out.getParameters().isEmpty());
        assertNull(out.getVariance());
        assertSame(cls, out.getDeclarationDescriptor());
        assertEquals("CapturedTypeConstructor(P)", out.toString());
    }

    @Test
    public void fieldSetterStoresOnlyWithOneArgument() throws Exception {
        FieldSetter setter = new FieldSetter(getClass().getField("stored"), true, false);
        // With one argument the setter stores the value in the field and returns Unit.
        assertSame(Unit.INSTANCE, setter.call(new Object[]{"v"}));
        assertEquals("v", stored);
        // With no arguments the call throws IllegalArgumentException, and stored keeps "v".
        assertThrows(IllegalArgumentException.class, () -> setter.call(new Object[0]));
        assertEquals("v", stored);
    }

    @Test
    public void noInferNamesAreFoundByText() {
        // Lookup goes by the text of the qualified name, so a newly built QualifiedName with the
        // same text is found.
        assertTrue(NoInferAnnotations.annotationClasses.contains(new QualifiedName("kotlin.internal.Exact")));
        assertFalse(NoInferAnnotations.annotationClasses.contains(new QualifiedName("kotlin.internal.Other")));
    }

    @Test
    public void errorPropertyAnswersAndForwards() {
        PropertyDescriptorWrapper p = new PropertyDescriptorWrapper();
        assertEquals("<Error property>", p.getName().toString());
        assertSame(Modality.OPEN, p.getVisibilityKind());
        assertSame(MemberVisibilities.defaultVisibility, p.getVisibility());
        assertSame(ErrorEntities.errorClass, p.getContainingDeclaration());
        assertSame(ErrorEntities.errorType, p.getType());
        assertEquals(1, p.getKindOrdinal());
        p.delegate.contextReceivers = List.of("r");
        // Setting receivers on the delegate does not change what the wrapper reports: it still
        // returns an empty list.
        assertTrue(p.getContextReceivers().isEmpty());
        assertFalse(p.isInfix() || p.isHiddenToOvercomeSignatureClash());
        assertNull(p.getAccessor(null));
        // The visitor receives the delegate, not the wrapper.
        assertSame(p.delegate, p.acceptVisitor((property, data) -> property, null));
        List<Object> overridden = new ArrayList<>();
        p.setOverriddenDescriptors(overridden);
        assertSame(overridden, p.delegate.getOverriddenDescriptors());
        // The copy builder holds the delegate as its property.
        assertSame(p.delegate, p.newCopyBuilder(null, Modality.OPEN, null).property);
        assertNull(p.substitute(null));
        assertNull(p.getOriginal());
    }

    @Test
    public void primitiveKindsMapToTheirCases() {
        PrimitiveKind[] cases = {BOOLEAN, CHAR, BYTE, SHORT, INT, FLOAT, LONG, DOUBLE};
        for (int i = 0; i < cases.length; i++) {
            // Indexed by ordinal, the map gives each kind a case number starting at 1 in this
            // order, so BOOLEAN is 1 and DOUBLE is 8.
            assertEquals(i + 1, PrimitiveSwitchMap.caseNumbers[cases[i].ordinal()]);
        }
    }
}
