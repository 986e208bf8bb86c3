/*
 * A stream of bytes read in chunks: read appends at most byteCount bytes to the sink buffer and
 * returns how many it added, or -1 at the end of the stream.
 */
package unnamed;

import java.io.IOException;

public interface ByteSource {
    long read(SegmentBuffer sink, long byteCount) throws IOException;

    Timeout timeout();

    void close() throws IOException;
}
