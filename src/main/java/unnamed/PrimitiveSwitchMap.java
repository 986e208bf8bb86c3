/*
 * Maps each PrimitiveKind ordinal to a fixed case number from 1 to 8, for use by switch statements
 * over that enum. The array index is the ordinal and the value is the case label. Any constant not
 * listed stays 0. Each store sits in its own try, so a constant missing at runtime
 * (NoSuchFieldError) leaves the other entries intact. For example, if INT had ordinal 4,
 * ordinals[4] would be 5.
 */
package unnamed;

public abstract class PrimitiveSwitchMap {
    public static final int[] caseNumbers;

    static {
        // Sized by values().length so that every ordinal present at runtime has a slot.
        int[] ordinals = new int[PrimitiveKind.values().length];
        try {
            ordinals[PrimitiveKind.BOOLEAN.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PrimitiveKind.CHAR.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PrimitiveKind.BYTE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PrimitiveKind.SHORT.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PrimitiveKind.INT.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PrimitiveKind.FLOAT.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PrimitiveKind.LONG.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PrimitiveKind.DOUBLE.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        caseNumbers = ordinals;
    }
}
