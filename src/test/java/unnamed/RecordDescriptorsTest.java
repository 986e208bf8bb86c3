/*
 * Checks the property descriptors of three record classes: each property's name, index,
 * visibility, annotation and type, and that its accessor reads and writes the record's field
 * chosen by index. An unknown index must return null, leave the record unchanged and log one
 * message for each get and each set. Null or wrong-typed values must fail with
 * NullPointerException or ClassCastException as shown.
 */
package unnamed;

import static org.junit.Assert.*;

import android.net.Uri;
import expo.modules.crypto.aes.enums.DataFormat;
import expo.modules.crypto.aes.records.CiphertextOptions;
import expo.modules.image.records.SourceMap;
import expo.modules.kotlin.records.Field;
import expo.modules.location.records.LocationProviderStatus;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RecordDescriptorsTest {
    /**
     * Finds a property by name and fails with that name if it is absent.
     */
    private static PropertyDescriptor prop(ClassDescriptor d, String name) {
        for (PropertyDescriptor p : d.properties) if (p.name.equals(name)) return p;
        throw new AssertionError(name);
    }

    private static void set(ClassDescriptor d, Object rec, String name, Object value) {
        PropertyDescriptor p = prop(d, name);
        // Writes through the property's accessor, passing its index to choose the field.
        p.accessor.__pika$PropertySet(rec, p.index, value);
    }

    // names in index order, visibilities, Field annotations, types as "Class?" text
    private static void listed(ClassDescriptor d, Class<?> type, String types, String... names) {
        assertEquals(type, d.type);
        StringBuilder t = new StringBuilder();
        for (int i = 0; i < d.properties.length; i++) {
            PropertyDescriptor p = d.properties[i];
            // In these records only parsedUri is private and unannotated. Every other property
            // must be public and carry exactly one Field annotation.
            boolean priv = p.name.equals("parsedUri");
            assertEquals(names[i], p.name);
            assertEquals(i, p.index);
            assertEquals(priv ? Visibility.PRIVATE : Visibility.PUBLIC, p.visibility);
            assertEquals(priv ? 0 : 1, p.annotations.length);
            if (!priv) assertEquals(Field.class, p.annotations[0].annotationClass);
            // Builds text such as "Boolean DataFormat": each simple class name, followed by ? when
            // the type is nullable. The trailing space is trimmed afterwards.
            t.append(p.type.classifier.getSimpleName()).append(p.type.nullable ? "? " : " ");
        }
        assertEquals(types, t.toString().trim());
    }

    @Test
    public void ciphertextOptionsByIndex() {
        ClassDescriptor d = CiphertextOptionsDefinition.definition;
        listed(d, CiphertextOptions.class, "Boolean DataFormat", "includeTag", "outputFormat");
        CiphertextOptions o = new CiphertextOptions();
        set(d, o, "includeTag", true);
        set(d, o, "outputFormat", DataFormat.BASE64);
        assertTrue(o.includeTag && o.outputFormat == DataFormat.BASE64);
        // Reading back by index returns the values in property order.
        assertEquals(List.of(true, DataFormat.BASE64), values(d, o));
    }

    @Test
    public void locationProviderStatusByIndex() {
        ClassDescriptor d = LocationStatusProperties.definition;
        String[] names = {"backgroundModeEnabled", "gpsAvailable", "networkAvailable", "locationServicesEnabled", "passiveAvailable"};
        // locationServicesEnabled is the only Boolean here that is not nullable.
        listed(d, LocationProviderStatus.class, "Boolean? Boolean? Boolean? Boolean Boolean?", names);
        for (int k = 0; k < 5; k++) {
            LocationProviderStatus s = new LocationProviderStatus();
            // For each k from 0 to 4, sets exactly one property true and the others false. A
            // swapped index would then show as a true in the wrong place.
            for (int j = 0; j < 5; j++) set(d, s, names[j], j == k);
            // The getters and the reads by index must agree.
            assertEquals(values(d, s), List.of(s.getBackgroundModeEnabled(), s.getGpsAvailable(), s.getNetworkAvailable(),
                    s.getLocationServicesEnabled(), s.getPassiveAvailable()));
            assertEquals(List.of(k == 0, k == 1, k == 2, k == 3, k == 4), values(d, s));
        }
    }

    @Test
    public void sourceMapByIndex() {
        ClassDescriptor d = SourceMapDescriptor.descriptor;
        listed(d, SourceMap.class, "String Integer Integer Double Map? String Uri?",
                "uri", "width", "height", "scale", "headers", "cacheKey", "parsedUri");
        // headers is a Map whose two type arguments are both String.
        assertEquals(List.of(String.class, String.class), prop(d, "headers").type.arguments.stream().map(a -> a.type.classifier).toList());
        List<Object> v = List.of("u", 3, 4, 2.5, Map.of("a", "b"), "k", Uri.parse("x:y"));
        SourceMap s = new SourceMap();
        // Sets every field by index in descriptor order. Both the public fields and the reads by
        // index are then checked against the same list.
        for (int i = 0; i < 7; i++) set(d, s, d.properties[i].name, v.get(i));
        assertEquals(v, List.of(s.uri, s.width, s.height, s.scale, s.headers, s.cacheKey, s.parsedUri));
        assertEquals(v, values(d, s));
    }

    private static List<Object> values(ClassDescriptor d, Object rec) {
        List<Object> out = new ArrayList<>();
        // Reads each property through its accessor by index, in descriptor order.
        for (PropertyDescriptor p : d.properties) out.add(p.accessor.__pika$PropertyGet(rec, p.index));
        return out;
    }

    @Test
    public void unknownIndexIsOnlyReported() {
        // Each pair is a descriptor and a new record of its class.
        Object[][] cases = {{CiphertextOptionsDefinition.definition, new CiphertextOptions()},
                {LocationStatusProperties.definition, new LocationProviderStatus()}, {SourceMapDescriptor.descriptor, new SourceMap()}};
        for (Object[] c : cases) {
            ClassDescriptor d = (ClassDescriptor) c[0];
            PropertyAccessor a = d.properties[0].accessor;
            List<Object> before = values(d, c[1]);
            ShadowLog.clear();
            // Index 42 matches no property. The read returns null, the write changes nothing, and
            // each of the two logs one message ending in " 42".
            assertNull(a.__pika$PropertyGet(c[1], 42));
            a.__pika$PropertySet(c[1], 42, "x");
            assertEquals(before, values(d, c[1]));
            assertEquals(2, ShadowLog.getLogs().stream().filter(l -> l.msg.endsWith(" 42")).count());
        }
    }

    @Test
    public void nullsAndWrongTypes() {
        ClassDescriptor d = SourceMapDescriptor.descriptor;
        SourceMap s = new SourceMap();
        for (String n : new String[] {"width", "height", "scale"}) {
            // Setting width, height or scale to null throws NullPointerException. gpsAvailable,
            // whose type is Boolean?, accepts null below.
            assertThrows(NullPointerException.class, () -> set(d, s, n, null));
        }
        // A value of the wrong class is refused with ClassCastException, even when its text reads
        // like the right value.
        assertThrows(ClassCastException.class, () -> set(d, s, "width", "3"));
        assertThrows(ClassCastException.class, () -> set(CiphertextOptionsDefinition.definition, new CiphertextOptions(), "outputFormat", "BASE64"));
        ClassDescriptor ld = LocationStatusProperties.definition;
        LocationProviderStatus l = new LocationProviderStatus();
        assertThrows(ClassCastException.class, () -> set(ld, l, "gpsAvailable", "true"));
        set(ld, l, "gpsAvailable", true);
        set(ld, l, "gpsAvailable", null);
        // Setting null after true clears gpsAvailable back to null.
        assertNull(l.getGpsAvailable());
    }
}
