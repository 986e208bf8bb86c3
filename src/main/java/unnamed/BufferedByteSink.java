/*
 * A sink that collects bytes in its buffer; emit writes what the buffer holds to the output stream,
 * and close emits the rest and closes the stream.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class BufferedByteSink {
    public final SegmentBuffer buffer = new SegmentBuffer();
    private final OutputStream out;

    public BufferedByteSink(OutputStream out) {
        this.out = out;
    }

    public final void emit() throws IOException {
        this.buffer.writeTo(this.out);
    }

    public final void close() throws IOException {
        emit();
        this.out.close();
    }
}
