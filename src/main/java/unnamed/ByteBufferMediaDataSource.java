/*
 * Serves MediaDataSource reads from an in-memory ByteBuffer. The reported size is the buffer's
 * limit, and close does nothing.
 */
package unnamed;

import android.media.MediaDataSource;

import java.nio.ByteBuffer;

public final class ByteBufferMediaDataSource extends MediaDataSource {
    public final ByteBuffer buffer;

    public ByteBufferMediaDataSource(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    @Override // android.media.MediaDataSource, java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
    }

    @Override // android.media.MediaDataSource
    public final long getSize() {
        return this.buffer.limit();
    }

    @Override // android.media.MediaDataSource
    public final int readAt(long position, byte[] buffer, int offset, int size) {
        ByteBuffer byteBuffer = this.buffer;
        // A position at or past the limit returns -1, which signals end of data.
        if (position >= byteBuffer.limit()) {
            return -1;
        }
        // Every read sets the position itself, so earlier reads do not shift where later ones
        // start.
        byteBuffer.position((int) position);
        int remaining = byteBuffer.remaining();
        // The copy is capped at what is left before the limit. For example, with limit 100,
        // position 90 and size 32, it copies and returns 10.
        if (size < remaining) {
            remaining = size;
        }
        byteBuffer.get(buffer, offset, remaining);
        return remaining;
    }
}
