/*
 * An in-memory byte buffer. Sources append to it, copyTo copies a range of it into another buffer,
 * and writeTo empties it into an output stream.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public final class SegmentBuffer {
    public long size;
    private byte[] data = new byte[8192];

    private void write(byte[] bytes, int offset, int byteCount) {
        if (this.size + byteCount > this.data.length) {
            this.data = Arrays.copyOf(this.data, Math.max(this.data.length * 2, (int) this.size + byteCount));
        }
        System.arraycopy(bytes, offset, this.data, (int) this.size, byteCount);
        this.size += byteCount;
    }

    // Appends at most byteCount bytes read from in; -1 at the end of in.
    public long readFrom(InputStream in, long byteCount) throws IOException {
        byte[] chunk = new byte[(int) Math.min(byteCount, 8192L)];
        int read = in.read(chunk);
        if (read > 0) {
            write(chunk, 0, read);
        }
        return read;
    }

    public void copyTo(SegmentBuffer out, long offset, long byteCount) {
        out.write(this.data, (int) offset, (int) byteCount);
    }

    public void writeTo(OutputStream out) throws IOException {
        out.write(this.data, 0, (int) this.size);
        this.size = 0;
    }
}
