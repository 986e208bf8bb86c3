/*
 * Stands in for expo-crypto's expo.modules.crypto.aes.records.CiphertextOptions: the record of
 * whether a ciphertext includes its tag and the format it is output as.
 */
package expo.modules.crypto.aes.records;

import expo.modules.crypto.aes.enums.DataFormat;

public final class CiphertextOptions {
    public boolean includeTag;
    public DataFormat outputFormat;

    public boolean getIncludeTag() {
        return includeTag;
    }

    public DataFormat getOutputFormat() {
        return outputFormat;
    }
}
