/*
 * Wraps a stream and stops reading after a fixed byte budget, returning -1 once the budget is
 * spent even if the wrapped stream has more.
 */
package app.zip;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends InputStream {
    public long remaining;
    public final InputStream stream;

    public LimitedInputStream(FileInputStream stream, long remaining) {
        this.stream = stream;
        this.remaining = remaining;
    }

    @Override
    public void close() throws IOException {
        // Zeroing the budget makes later reads return -1 without touching the closed stream.
        super.close();
        this.stream.close();
        this.remaining = 0;
    }

    @Override
    public int read() throws IOException {
        long remaining = this.remaining;
        if (remaining <= 0) {
            return -1;
        }
        this.remaining = remaining + -1;
        return this.stream.read();
    }

    @Override
    public int read(byte[] data, int offset, int aCount) throws IOException {
        long remaining = this.remaining;
        if (remaining <= 0) {
            return -1;
        }
        // Caps the request at the budget, so with 10 bytes left and 4096 asked, at most 10 are
        // read. The cast back to int cannot overflow because the value never exceeds aCount.
        long count = Math.min((long) aCount, remaining);
        int result = this.stream.read(data, offset, (int) count);
        if (result != -1) {
            this.remaining -= result;
        }
        return result;
    }
}
