/*
 * Checks a source that reads from an upstream and copies every byte it hands out into a cache
 * sink. Reading to the end closes both sides. A failed read calls the abort callback once. Closing
 * early drains the rest into the cache, and if the drain does not finish in time it aborts. The
 * three counters record abort calls and close calls on the sink and on the upstream.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import org.junit.Test;

public class ForwardingSourceTest {
    /**
     * 20000 bytes from a seeded Random, so the data is the same on every run and needs more than
     * two 8192-byte reads.
     */
    private final byte[] data = new byte[20000];
    private int aborts;
    private int sinkCloses;
    private int upstreamCloses;
    private final ByteArrayOutputStream cached = new ByteArrayOutputStream() {
        @Override
        public void close() {
            sinkCloses++;
        }
    };

    public ForwardingSourceTest() {
        new Random(1).nextBytes(data);
    }

    /**
     * Wraps the stream so that closing it only counts, and passes a callback that counts aborts.
     * Each test can then check exactly which cleanup ran.
     */
    private ForwardingSource over(InputStream in) {
        return new ForwardingSource(new BufferedByteSource(new FilterInputStream(in) {
            @Override
            public void close() {
                upstreamCloses++;
            }
        }), () -> aborts++, new BufferedByteSink(cached));
    }

    private void assertCounts(int aborted, int sinkClosed, int upstreamClosed) {
        assertEquals(aborted, aborts);
        assertEquals(sinkClosed, sinkCloses);
        assertEquals(upstreamClosed, upstreamCloses);
    }

    @Test
    public void readingToTheEndCopiesEveryByteIntoTheCache() throws IOException {
        ForwardingSource source = over(new ByteArrayInputStream(data));
        SegmentBuffer buffer = new SegmentBuffer();
        while (source.read(buffer, 8192L) != -1L) {
        }
        // A read after the end must still return -1.
        assertEquals(-1L, source.read(buffer, 8192L));
        source.close();
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        buffer.writeTo(got);
        assertArrayEquals(data, got.toByteArray());
        // Both the reader and the cache got every byte. The sink was closed once and nothing was
        // aborted.
        assertArrayEquals(data, cached.toByteArray());
        assertCounts(0, 1, 1);
    }

    @Test
    public void givesAtMostTheBytesAskedFor() {
        SegmentBuffer buffer = new SegmentBuffer();
        // A request for 10 bytes gives exactly 10, even though more are available.
        assertEquals(10L, over(new ByteArrayInputStream(data)).read(buffer, 10L));
        assertEquals(10L, buffer.size);
    }

    @Test
    public void failingReadAbortsOnceAndRethrows() throws IOException {
        ForwardingSource source = over(new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("reset");
            }
        });
        assertThrows(IOException.class, () -> source.read(new SegmentBuffer(), 10L));
        // A second read after the failure still throws, but the abort count stays at 1.
        assertThrows(IOException.class, () -> source.read(new SegmentBuffer(), 10L));
        source.close();
        // Closing after a failure closes the upstream but not the sink.
        assertCounts(1, 0, 1);
    }

    @Test
    public void closeBeforeTheEndDrainsTheRestIntoTheCache() throws IOException {
        ForwardingSource source = over(new ByteArrayInputStream(data));
        // Only 10 bytes are read before close, yet the cache must end up holding all 20000.
        source.read(new SegmentBuffer(), 10L);
        source.close();
        assertArrayEquals(data, cached.toByteArray());
        assertCounts(0, 1, 1);
    }

    @Test
    public void closeAbortsWhenTheRestDoesNotDrainInTime() throws IOException {
        // This stream returns 1 byte on every read and never ends. The drain on close must
        // therefore give up and abort instead of looping, and the sink is not closed.
        over(new InputStream() {
            @Override
            public int read() {
                return 0;
            }

            @Override
            public int read(byte[] bytes, int offset, int byteCount) {
                return 1;
            }
        }).close();
        assertCounts(1, 0, 1);
    }
}
