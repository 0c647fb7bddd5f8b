/*
 * Byte-level helpers for combining and comparing arrays and buffers: XOR of two sources into a new
 * array or into a destination buffer, concatenation guarded against size overflow, and an equality
 * test that scans every byte. xor delegates to xorRange after checking lengths; the other methods
 * stand alone.
 */
package app.util;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

public final class ByteArrayUtils {

    /**
     * Reads len bytes from each of x and y at their current positions and writes their XOR into
     * dst, so all three buffers advance by len. The bounds check runs first, so no buffer moves
     * when it fails; for example remaining 4, 4 and 3 with len 4 throws.
     */
    public static final void xorInto(ByteBuffer dst, ByteBuffer x,
                                     ByteBuffer y, int len) {
        boolean isInvalid;
        if (len < 0 || x.remaining() < len || y.remaining() < len ||
                dst.remaining() < len) {
            isInvalid = true;
        } else {
            isInvalid = false;
        }
        if (isInvalid) {
            throw new IllegalArgumentException(
                    "That combination of buffers, offsets and length to xor " +
                            "result in out-of-bond accesses.");
        }
        for (int i = 0; i < len; i++) {
            dst.put((byte) (x.get() ^ y.get()));
        }
    }

    public static final boolean constantTimeEquals(byte[] a, byte[] b) {
        if (a == null || b == null || a.length != b.length) {
            return false;
        }
        // Differences are ORed together instead of returning at the first mismatch, so the loop
        // always visits every byte of equal-length input.
        int result = 0;
        for (int i2 = 0; i2 < a.length; i2++) {
            result |= a[i2] ^ b[i2];
        }
        if (result == 0) {
            return true;
        }
        return false;
    }

    public static byte[] concat(byte[]... chunks) throws GeneralSecurityException {
        int resultSize = 0;
        for (byte[] item : chunks) {
            // Written as a subtraction so the test itself cannot overflow; a total above
            // Integer.MAX_VALUE throws before any array is allocated.
            if (resultSize <= Integer.MAX_VALUE
                    - item.length) {
                resultSize += item.length;
            } else {
                throw new GeneralSecurityException("exceeded size limit");
            }
        }
        byte[] result = new byte[resultSize];
        int pos = 0;
        for (byte[] chunk : chunks) {
            System.arraycopy(chunk, 0, result, pos, chunk.length);
            pos += chunk.length;
        }
        return result;
    }

    public static final byte[] xor(byte[] x, byte[] y) {
        if (x.length == y.length) {
            return xorRange(x, 0, y, 0, x.length);
        }
        throw new IllegalArgumentException("The lengths of x and y should match.");
    }

    public static final byte[] xorRange(byte[] x, int offX, byte[] y, int offY, int len) {
        // Requires offX + len to fit in x and offY + len to fit in y. Example: x length 10 and
        // offX 4: len 6 passes because 10 - 6 = 4 is not below 4, while len 7 throws.
        if ((x.length - len) < offX || (y.length - len) < offY) {
            throw new IllegalArgumentException(
                    "That combination of buffers, offsets and length to xor result "
                            + "in out-of-bond accesses.");
        }
        byte[] dst = new byte[len];
        int i = 0;
        while (i < len) {
            dst[i] = (byte) (x[offX + i] ^ y[offY + i]);
            i++;
        }
        return dst;
    }
}
