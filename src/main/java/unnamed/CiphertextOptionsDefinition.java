/*
 * Describes CiphertextOptions as a record with two fields: includeTag, a boolean at index 0, and
 * outputFormat, a DataFormat at index 1. The static definition lists both properties with Field
 * annotations and points each one at a single shared accessor instance. That accessor reads and
 * writes the fields by index. An unknown index is reported through reportInvalidIndex, after which get
 * returns null and set changes nothing.
 */
package unnamed;

import expo.modules.crypto.aes.enums.DataFormat;
import expo.modules.crypto.aes.records.CiphertextOptions;
import expo.modules.kotlin.records.Field;

public final class CiphertextOptionsDefinition implements PropertyAccessor {
    public static final ClassDescriptor definition;

    static {
        CiphertextOptionsDefinition accessor = new CiphertextOptionsDefinition();
        PropertyDescriptor[] properties = new PropertyDescriptor[2];
        AnnotationRef[] classAnnotations = {new AnnotationRef(ReadOnlyMarker.class)};
        AnnotationRef[] includeTagAnnotations = {new AnnotationRef(Field.class)};
        TypeDescriptor booleanType = TypeFactory.booleanType;
        Visibility visibility = Visibility.PUBLIC;
        properties[0] = new PropertyDescriptor("includeTag", visibility, includeTagAnnotations, booleanType, 0, accessor);
        AnnotationRef[] outputFormatAnnotations = {new AnnotationRef(Field.class)};
        TypeDescriptor formatType = TypeFactory.simpleType(DataFormat.class, false, null);
        properties[1] = new PropertyDescriptor("outputFormat", visibility, outputFormatAnnotations, formatType, 1, accessor);
        // The six caches, each built with 27, are handed to the class descriptor as they stand.
        BoundedCache[] caches = {new BoundedCache(27), new BoundedCache(27), new BoundedCache(27), new BoundedCache(27), new BoundedCache(27), new BoundedCache(27)};
        definition = new ClassDescriptor(CiphertextOptions.class, classAnnotations, properties, caches);
    }

    @Override
    public final Object __pika$PropertyGet(Object owner, int index) {
        // Indexes must match the positions given in the definition: 0 is includeTag and 1 is
        // outputFormat.
        if (index != 0) {
            if (index == 1) {
                return ((CiphertextOptions) owner).getOutputFormat();
            }
            LogUtil.reportInvalidIndex(String.valueOf(index));
            return null;
        }
        return ((CiphertextOptions) owner).getIncludeTag();
    }

    @Override
    public final void __pika$PropertySet(Object owner, int index, Object value) {
        if (index != 0) {
            if (index == 1) {
                CiphertextOptions options = (CiphertextOptions) owner;
                // The value is cast to DataFormat, so a value of another type throws
                // ClassCastException.
                options.outputFormat = (DataFormat) value;
                return;
            }
            LogUtil.reportInvalidIndex(String.valueOf(index));
            return;
        }
        CiphertextOptions ciphertextOptions = (CiphertextOptions) owner;
        // The value is stored as a Boolean, so a null value passes the cast.
        ciphertextOptions.includeTag = (Boolean) value;
    }
}
