/*
 * Wraps a source so that every chunk read is also copied into a cache sink. At end of stream the
 * cache sink is closed. A read failure, or a close before the stream is used up, calls abort on
 * onFinished instead. The closed flag records that one of these outcomes has already happened, so
 * closing the sink or aborting runs at most once.
 */
package unnamed;

import java.io.IOException;

public final class ForwardingSource implements ByteSource {
    public boolean closed;
    public final BufferedByteSource source;
    public final AbortHandle onFinished;
    public final BufferedByteSink sink;

    public ForwardingSource(BufferedByteSource source, AbortHandle onFinished, BufferedByteSink sink) {
        this.source = source;
        this.onFinished = onFinished;
        this.sink = sink;
    }

    @Override
    public final void close() throws IOException {
        // Before closing early, the rest of the stream is drained through this source with
        // IoUtil.discard. If discard returns false or throws, the cache write is aborted.
        if (!this.closed) {
            byte[] emptyBytes = IoUtil.EMPTY_BYTES;
            boolean discarded = false;
            try {
                // Lets the checked IOException be caught here
                if (false) {
                    throw (IOException) null;
                }
                discarded = IoUtil.discard(this, 100);
            } catch (IOException ignored) {
            }
            if (!discarded) {
                this.closed = true;
                this.onFinished.abort();
            }
        }
        // The upstream source is closed in every case, even when closed was already set.
        this.source.close();
    }

    @Override
    public final long read(SegmentBuffer sink, long byteCount) {
        try {
            long read;
            try {
                // Lets the checked IOException be caught here
                if (false) {
                    throw (IOException) null;
                }
                // Each call asks upstream for at most the byteCount its caller asked for.
                read = this.source.read(sink, byteCount);
            } catch (IOException e) {
                if (!this.closed) {
                    this.closed = true;
                    this.onFinished.abort();
                }
                // The cache is aborted before the failure is rethrown, so a half-written entry is
                // not kept.
                throw e;
            }
            BufferedByteSink cacheSink = this.sink;
            if (read == -1L) {
                if (!this.closed) {
                    this.closed = true;
                    cacheSink.close();
                }
                return -1L;
            }
            // The bytes just read sit at the end of sink, so the copy starts at sink.size - read.
            // For example, a size of 10000 after reading 8192 bytes copies from offset 1808.
            sink.copyTo(cacheSink.buffer, sink.size - read, read);
            cacheSink.emit();
            return read;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final Timeout timeout() {
        return this.source.timeout();
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
