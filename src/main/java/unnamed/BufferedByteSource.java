/*
 * A source that reads its bytes from an input stream, in chunks of at most 8192 bytes.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class BufferedByteSource implements ByteSource {
    private final InputStream in;
    private final Timeout timeout = new Timeout();

    public BufferedByteSource(InputStream in) {
        this.in = in;
    }

    @Override
    public final long read(SegmentBuffer sink, long byteCount) throws IOException {
        return sink.readFrom(this.in, byteCount);
    }

    @Override
    public final Timeout timeout() {
        return this.timeout;
    }

    @Override
    public final void close() throws IOException {
        this.in.close();
    }
}
