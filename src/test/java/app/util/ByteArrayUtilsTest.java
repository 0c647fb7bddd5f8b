/*
 * Plain JUnit tests for ByteArrayUtils. They fix byte results by hand and check that bad lengths
 * throw before any output is written or any buffer position moves.
 */
package app.util;

import static app.util.ByteArrayUtils.*;
import static org.junit.Assert.*;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import org.junit.Test;

public class ByteArrayUtilsTest {
    @Test
    public void xorsArraysAndRejectsBadLengths() {
        // 1^3 = 2 and 2^1 = 3. Arrays of different lengths throw instead of being cut short.
        assertArrayEquals(new byte[] {2, 3}, xor(new byte[] {1, 2}, new byte[] {3, 1}));
        assertThrows(IllegalArgumentException.class, () -> xor(new byte[2], new byte[3]));
        byte[] x = {0, 0, 0, 0, 0, 0, 1, 2, 3, 4};
        // Worked case: x[6..9] = {1,2,3,4} and y[1..4] = {1,2,1,2}. 1^1 = 0, 2^2 = 0, 3^1 = 2, 4^2
        // = 6.
        assertArrayEquals(new byte[] {0, 0, 2, 6}, xorRange(x, 6, new byte[] {0, 1, 2, 1, 2}, 1, 4));
        // 7 + 4 = 11 runs past x's 10 bytes, and 0 + 4 runs past a 3-byte array, so both calls
        // throw.
        assertThrows(IllegalArgumentException.class, () -> xorRange(x, 7, x, 0, 4));
        assertThrows(IllegalArgumentException.class, () -> xorRange(x, 0, new byte[3], 0, 4));
    }

    @Test
    public void xorIntoWritesAllOrNothing() {
        ByteBuffer dst = ByteBuffer.allocate(3);
        ByteBuffer x = ByteBuffer.wrap(new byte[] {1, 2, 3});
        ByteBuffer y = ByteBuffer.wrap(new byte[] {1, 1, 1});
        assertThrows(IllegalArgumentException.class, () -> xorInto(dst, x, ByteBuffer.allocate(1), 2));
        // Both positions are still 0 after the failed call, so a too-short y makes the call
        // consume nothing.
        assertEquals(0, dst.position() + x.position());
        xorInto(dst, x, y, 2);
        // Only two bytes are combined: 1^1 = 0 and 2^1 = 3. dst's third byte stays 0, and x and y
        // each advance by 2.
        assertArrayEquals(new byte[] {0, 3, 0}, dst.array());
        assertEquals(4, x.position() + y.position());
    }

    @Test
    public void concatsAndStopsPastIntRange() throws GeneralSecurityException {
        assertArrayEquals(new byte[] {1, 2, 3}, concat(new byte[] {1}, new byte[0], new byte[] {2, 3}));
        // Two 2^30-byte arrays total 2^31 bytes, one more than Integer.MAX_VALUE, so concat must
        // throw instead of overflowing. The test allocates 1 GiB to check this.
        byte[] big = new byte[1 << 30];
        assertThrows(GeneralSecurityException.class, () -> concat(big, big));
    }

    @Test
    public void constantTimeEqualsComparesBytes() {
        assertTrue(constantTimeEquals(new byte[] {1, 2}, new byte[] {1, 2}));
        assertFalse(constantTimeEquals(new byte[] {1, 2}, new byte[] {1, 3}));
        assertFalse(constantTimeEquals(new byte[] {1}, new byte[] {1, 2}));
        // A null input returns false instead of throwing, just as a length mismatch does.
        assertFalse(constantTimeEquals(null, new byte[0]));
    }
}
