/*
 * Stands in for expo-modules-core's expo.modules.kotlin.records.Field: the runtime annotation that
 * marks a record's fields.
 */
package expo.modules.kotlin.records;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Field {
}
