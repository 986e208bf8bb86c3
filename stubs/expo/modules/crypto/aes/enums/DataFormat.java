/*
 * Stands in for expo-crypto's expo.modules.crypto.aes.enums.DataFormat: the forms a ciphertext can
 * be output as.
 */
package expo.modules.crypto.aes.enums;

public enum DataFormat {
    BYTES,
    BASE64
}
