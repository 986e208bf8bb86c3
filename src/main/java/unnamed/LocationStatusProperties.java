/*
 * Lets generic code read and write the five LocationProviderStatus properties by number instead of
 * by reflection. The static ClassDescriptor lists each property's name, visibility, Field
 * annotation, type and index, and all of them share one accessor. A caller passes that index to
 * the get or set method, whose switch calls the matching getter or setter. The index in each
 * descriptor must equal its case number in both switches, or one property would read or write
 * another.
 */
package unnamed;

import expo.modules.kotlin.records.Field;
import expo.modules.location.records.LocationProviderStatus;

public final class LocationStatusProperties implements PropertyAccessor {
    public static final ClassDescriptor definition;

    static {
        // One accessor instance is shared by all property descriptors.
        LocationStatusProperties accessor = new LocationStatusProperties();
        definition =
        new ClassDescriptor(
                LocationProviderStatus.class,
                new AnnotationRef[] {
                    new AnnotationRef(RecordMarker.class)
                },
                new PropertyDescriptor[] {
                    new PropertyDescriptor(
                            "backgroundModeEnabled",
                            Visibility.PUBLIC,
                            new AnnotationRef[] {
                                new AnnotationRef(Field.class)
                            },
                            TypeFactory.nullableBooleanType,
                            0,
                            accessor),
                    new PropertyDescriptor(
                            "gpsAvailable",
                            Visibility.PUBLIC,
                            new AnnotationRef[] {
                                new AnnotationRef(Field.class)
                            },
                            TypeFactory.nullableBooleanType,
                            1,
                            accessor),
                    new PropertyDescriptor(
                            "networkAvailable",
                            Visibility.PUBLIC,
                            new AnnotationRef[] {
                                new AnnotationRef(Field.class)
                            },
                            TypeFactory.nullableBooleanType,
                            2,
                            accessor),
                    new PropertyDescriptor(
                            "locationServicesEnabled",
                            Visibility.PUBLIC,
                            new AnnotationRef[] {
                                new AnnotationRef(Field.class)
                            },
                            TypeFactory.booleanType,
                            3,
                            accessor),
                    new PropertyDescriptor(
                            "passiveAvailable",
                            Visibility.PUBLIC,
                            new AnnotationRef[] {
                                new AnnotationRef(Field.class)
                            },
                            TypeFactory.nullableBooleanType,
                            4,
                            accessor)
                },
                PropertyAnnotations.EMPTY);
    }

    /**
     * Dispatches on index to the getter; cases 0 to 4 follow descriptor order, so 1 reads
     * gpsAvailable and 3 reads locationServicesEnabled.
     */
    @Override
    public final Object __pika$PropertyGet(Object receiver, int index) {
        switch (index) {
            case 0: {
                // Calling getClass on a null receiver throws NullPointerException before the cast,
                // and the cast itself throws ClassCastException for a receiver of another type.
                receiver.getClass();
                return ((LocationProviderStatus) receiver)
                        .getBackgroundModeEnabled();
            }
            case 1: {
                receiver.getClass();
                return ((LocationProviderStatus) receiver)
                        .getGpsAvailable();
            }
            case 2: {
                receiver.getClass();
                return ((LocationProviderStatus) receiver)
                        .getNetworkAvailable();
            }
            case 3: {
                receiver.getClass();
                return ((LocationProviderStatus) receiver)
                        .getLocationServicesEnabled();
            }
            case 4: {
                receiver.getClass();
                return ((LocationProviderStatus) receiver)
                        .getPassiveAvailable();
            }
            // An unknown index such as 5 is passed as the text "5" to LogUtil.reportInvalidIndex; null
            // is returned only if that call returns.
            default:
                LogUtil.reportInvalidIndex(
                        String.valueOf(index));
                return null;
        }
    }

    /**
     * Uses the same index mapping as the getter. value is cast to Boolean, so a non-Boolean throws
     * ClassCastException, while null passes the cast on to the setter.
     */
    @Override
    public final void __pika$PropertySet(Object receiver, int index, Object value) {
        switch (index) {
            case 0:
                ((LocationProviderStatus) receiver)
                        .setBackgroundModeEnabled((Boolean) value);
                break;

            case 1:
                ((LocationProviderStatus) receiver)
                        .setGpsAvailable((Boolean) value);
                break;

            case 2:
                ((LocationProviderStatus) receiver)
                        .setNetworkAvailable((Boolean) value);
                break;

            case 3:
                ((LocationProviderStatus) receiver)
                        .setLocationServicesEnabled((Boolean) value);
                break;

            case 4:
                ((LocationProviderStatus) receiver)
                        .setPassiveAvailable((Boolean) value);
                break;

            default:
                // Unknown indices are reported the same way as in the getter, and this branch sets
                // nothing on the receiver.
                LogUtil.reportInvalidIndex(String.valueOf(index));
        }
    }
}
