/*
 * Checks a media data source over a ByteBuffer. It reads by absolute position only up to the
 * buffer's limit, cuts short a read that crosses the limit, and returns -1 at or past it.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ByteBufferMediaDataSourceTest {
    private final ByteBuffer bytes = ByteBuffer.allocate(200);
    private final ByteBufferMediaDataSource source;

    public ByteBufferMediaDataSourceTest() {
        for (int i = 0; i < 200; i++) {
            bytes.put(i, (byte) i);
        }
        // Each byte holds its own index, 0-199, but the limit of 100 leaves only positions 0-99
        // readable, and getSize reports 100.
        bytes.limit(100);
        source = new ByteBufferMediaDataSource(bytes);
    }

    @Test
    public void readsWithinTheLimit() {
        byte[] out = new byte[6];
        // Four bytes read from position 10 land at offsets 2-5, so the first two bytes of out stay
        // zero.
        assertEquals(4, source.readAt(10, out, 2, 4));
        assertArrayEquals(new byte[]{0, 0, 10, 11, 12, 13}, out);
        assertEquals(100, source.getSize());
    }

    @Test
    public void capsAReadThatCrossesTheLimit() {
        byte[] out = new byte[32];
        // A request for 32 bytes from position 90 yields only positions 90-99, which is 10 bytes.
        // out[9] is 99 and everything after it stays zero.
        assertEquals(10, source.readAt(90, out, 0, 32));
        assertEquals(99, out[9]);
        assertEquals(0, out[10]);
    }

    @Test
    public void endsAtOrPastTheLimit() {
        assertEquals(-1, source.readAt(100, new byte[4], 0, 4));
        assertEquals(-1, source.readAt(150, new byte[4], 0, 4));
    }
}
