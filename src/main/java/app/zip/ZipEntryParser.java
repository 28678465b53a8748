/*
 * Parses one entry header incrementally from chunks of bytes that may be split at any point.
 * readBytes() fills a shared buffer up to the 30-byte fixed part, checks its signature and pulls
 * out the size, method and name lengths. It then fills the buffer to the full header length and
 * decodes the file name. takeEntry() snapshots the buffer and fields into a ZipEntry and, once the
 * header is complete, resets all state for the next entry.
 */
package app.zip;

import java.util.Arrays;

public final class ZipEntryParser {
    /**
     * Starts at 4096 bytes and grows by doubling when a header needs more room.
     */
    public byte[] buffer = new byte[4096];
    public int bufferSize = 0;

    public int fileNameLength = -1;
    public long signature = -1;
    public boolean malformed = false;
    /**
     * Starts at the fixed header size and is raised to include the name and extra lengths once a
     * valid signature is seen.
     */
    public int headerLength = 30;
    public long compressedSize = -1;
    public int compressionMethod = -1;
    public String fileName = null;

    /**
     * Copies just enough of data to bring buffer up to length bytes. It returns 0 if the buffer is
     * already full, the number of bytes copied if that completed it, or -1 if every offered byte
     * was taken and it is still short. For example, with 10 bytes buffered and length 30, offering
     * 8 bytes gives -1, while offering 50 copies 20 and returns 20.
     */
    public int fillBuffer(int length, byte[] data, int offset, int aCount) {
        int cur = bufferSize;
        if (cur >= length) {
            return 0;
        }
        int count = Math.min(aCount, length - cur);
        System.arraycopy(data, offset, buffer, bufferSize, count);
        bufferSize += count;
        if (bufferSize < length) {
            return -1;
        }
        return count;
    }

    public int readBytes(byte[] data, int offset, int aCount) {
        int totalRead = 0;
        int read = fillBuffer(30, data, offset, aCount);
        if (read == -1) {
            return -1;
        }
        totalRead += read;
        // Header fields are read only once per entry, because takeEntry() resets signature to -1.
        if (signature == -1) {
            long full = (com.google.android.gms.internal.measurement.f0_2.a(0, buffer) | (com.google.android.gms.internal.measurement.f0_2.a(2, buffer) << 16)) & 4294967295L;
            signature = full;
            if (full != 67324752) {
                malformed = true;
            } else {
                malformed = false;
                compressedSize = (com.google.android.gms.internal.measurement.f0_2.a(18, buffer) | (com.google.android.gms.internal.measurement.f0_2.a(20, buffer) << 16)) & 4294967295L;
                compressionMethod = com.google.android.gms.internal.measurement.f0_2.a(8, buffer);
                fileNameLength = com.google.android.gms.internal.measurement.f0_2.a(26, buffer);
                int extraLength = com.google.android.gms.internal.measurement.f0_2.a(28, buffer);
                // For example, a 10-byte name with no extra field gives 40, while a target of 5000
                // would grow the 4096-byte buffer to 8192.
                headerLength = 30 + fileNameLength + extraLength;
                if (buffer.length < headerLength) {
                    int newSize;
                    int targetSize = headerLength;
                    newSize = buffer.length;
                    while (newSize < targetSize) {
                        newSize += newSize;
                    }
                    byte[] newBuffer = Arrays.copyOf(buffer, newSize);
                    buffer = newBuffer;
                }
            }
        }

        int secondRead = fillBuffer(headerLength, data, offset + totalRead, aCount - totalRead);
        if (secondRead == -1) {
            return -1;
        }
        totalRead += secondRead;

        if (!malformed && fileName == null) {
            String str = new String(buffer, 30, fileNameLength);
            fileName = str;
        }
        return totalRead;
    }

    public ZipEntry takeEntry() {
        ZipEntry zipEntry;
        if (bufferSize < headerLength) {
            String who = fileName;
            long len = compressedSize;
            int method = compressionMethod;
            int fatFileLength = bufferSize;
            byte[] bytes = Arrays.copyOf(buffer, fatFileLength);
            boolean malf = malformed;
            zipEntry = new ZipEntry(who, len, method, true, malf, bytes);
        } else {
            String who = fileName;
            long len = compressedSize;
            int method = compressionMethod;
            int fatFileLength = headerLength;
            byte[] bytes = Arrays.copyOf(buffer, fatFileLength);
            boolean malf = malformed;
            zipEntry = new ZipEntry(who, len, method, false, malf, bytes);
            bufferSize = 0;
            fileNameLength = -1;
            signature = -1;
            malformed = false;
            headerLength = 30;
            compressedSize = -1;
            compressionMethod = -1;
            fileName = null;
        }
        return zipEntry;
    }
}
