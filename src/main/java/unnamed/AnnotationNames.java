/*
 * Names used by annotation descriptors: DEFAULT_NAME is "value", the name of an annotation's
 * default member.
 */
package unnamed;

public abstract class AnnotationNames {
    public static final MemberName DEFAULT_NAME = MemberName.of("value");
}
