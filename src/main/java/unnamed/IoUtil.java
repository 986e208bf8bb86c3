/*
 * Byte-stream helpers: an empty byte array, and discard, which reads a source to its end within a
 * time limit and tells whether it got there.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class IoUtil {
    public static final byte[] EMPTY_BYTES = new byte[0];

    private IoUtil() {
    }

    public static boolean discard(ByteSource source, long timeoutMillis) throws IOException {
        long deadline = System.nanoTime() + timeoutMillis * 1000000L;
        SegmentBuffer skipped = new SegmentBuffer();
        while (source.read(skipped, 8192L) != -1L) {
            skipped.writeTo(OutputStream.nullOutputStream());
            if (System.nanoTime() > deadline) {
                return false;
            }
        }
        return true;
    }
}
