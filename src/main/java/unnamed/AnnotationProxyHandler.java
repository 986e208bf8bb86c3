/*
 * Answers calls on a dynamic proxy standing in for an annotation, using values fixed at
 * construction. annotationType, toString and hashCode return the stored type and holder values.
 * equals compares another annotation member by member against the values map. Any other method
 * name must be a key in values. All fields are final, so the handler keeps no changing state
 * between calls.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.ArraysKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * InvocationHandler for dynamically computed annotation.
 */
public final class AnnotationProxyHandler implements InvocationHandler {
  /**
   * values is keyed by member name, and methods lists the members that equals compares; both are
   * stored as given.
   */
  public AnnotationProxyHandler(
      Class<?> annotationType,
      Map<String, ?> values,
      ValueHolder toStringValue,
      ValueHolder hashCodeValue,
      List<Method> methods) {
    this.annotationType = annotationType;
    this.values = values;
    this.toStringValue = toStringValue;
    this.hashCodeValue = hashCodeValue;
    this.methods = methods;
  }

  public final Class<?> annotationType;
  public final Map<String, ?> values;
  public final ValueHolder toStringValue;
  public final ValueHolder hashCodeValue;
  public final List<Method> methods;

  @Override
  public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
    String name = m.getName();
    // Dispatches on the hash code with an equals check in each case, so a colliding name falls
    // through to the general handling below; a null name maps to 0.
    switch (name != null ? name.hashCode() : 0) {
      case 1444986633:
        if (name.equals("annotationType")) return annotationType;
        break;
      case -1776922004:
        if (name.equals("toString")) return toStringValue.getValue();
        break;
      case 147696667:
        // Any Number is accepted and narrowed to int, so a Long loses its high bits.
        if (name.equals("hashCode")) return ((Number) hashCodeValue.getValue()).intValue();
        break;
    }
    // Only a one-argument equals counts as annotation equality; other arities fall through to the
    // values lookup.
    if (Intrinsics.areEqual(name, "equals") && args != null && args.length == 1) {
      Object other = ArraysKt.single(args);
      Annotation otherAnnotation = other instanceof Annotation ? (Annotation) other : null;
      // A non-annotation argument yields null here, which never matches the stored type, so the
      // result is false.
      if (Intrinsics.areEqual(
          otherAnnotation != null
              ? JvmClassMappingKt.getJavaClass(JvmClassMappingKt.getAnnotationClass(otherAnnotation))
              : null,
          annotationType)) {
        Iterable members = methods;
        boolean allEqual;
        // With no members to compare, any annotation of the same type is equal.
        if (members instanceof Collection && ((Collection<?>) members).isEmpty()) {
          allEqual = true;
        } else {
          Iterator iterator = ((Iterable<?>) members).iterator();
          do {
            if (!iterator.hasNext()) {
              allEqual = true;
              break;
            }
            Method m1 = (Method) iterator.next();

            Object m2 = values.get(m1.getName());
            Object u = m1.invoke(other);
            // Arrays compare by content through the matching Arrays.equals overload, since
            // Object.equals checks identity: two distinct int[]{1,2} match here.
            if (m2 instanceof boolean[]) {
              boolean[] oo = (boolean[]) m2;
              allEqual = Arrays.equals(oo, (boolean[]) u);
            } else if (m2 instanceof char[]) {
              char[] oo = (char[]) m2;
              allEqual = Arrays.equals(oo, (char[]) u);
            } else if (m2 instanceof byte[]) {
              byte[] oo = (byte[]) m2;
              allEqual = Arrays.equals(oo, (byte[]) u);
            } else if (m2 instanceof short[]) {
              short[] oo = (short[]) m2;
              allEqual = Arrays.equals(oo, (short[]) u);
            } else if (m2 instanceof int[]) {
              int[] oo = (int[]) m2;
              allEqual = Arrays.equals(oo, (int[]) u);
            } else if (m2 instanceof float[]) {
              float[] oo = (float[]) m2;
              allEqual = Arrays.equals(oo, (float[]) u);
            } else if (m2 instanceof long[]) {
              long[] oo = (long[]) m2;
              allEqual = Arrays.equals(oo, (long[]) u);
            } else if (m2 instanceof double[]) {
              double[] oo = (double[]) m2;
              allEqual = Arrays.equals(oo, (double[]) u);
            } else if (m2 instanceof Object[]) {
              Object[] oo = (Object[]) m2;
              allEqual = Arrays.equals(oo, (Object[]) u);
            } else {
              allEqual = Intrinsics.areEqual(m2, u);
            }
          } while (allEqual);
        }
        return allEqual;
      }
      return false;
    }
    // Unknown names raise UnsupportedMethodException listing the method and its arguments, with
    // null args shown as an empty list.
    if (!values.containsKey(name)) {
      var objArgs = args != null ? args : new Object[0];
      throw new UnsupportedMethodException("Method is not supported: " + m + " (args: " + ArraysKt.toList(objArgs) + ')');
    }
    return values.get(name);
  }

}
