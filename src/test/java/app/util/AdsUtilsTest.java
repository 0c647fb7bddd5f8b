/*
 * Plain JUnit tests, run without Robolectric, that tie AdsUtils' static helpers to exact inputs
 * and outputs. Byte-level cases build their input with ByteBuffer or literal arrays, so every
 * offset can be traced by hand. The last test feeds both script builders into one list, so the
 * order of the two expected strings follows the call order.
 */
package app.util;

import static app.util.AdsUtils.*;
import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONObject;
import org.junit.Test;
import p2.dt;
import p2.eq2;
import p2.j01;
import p2.ls1;

public class AdsUtilsTest {
    @Test
    public void readSeekTableReadsEntriesAndStopsAtMinusOne() {
        // The buffer is a byte 9, three bytes holding 54, then entries of long, long, short. 1 + 3
        // + 54 = 58, the full buffer length.
        ByteBuffer b = ByteBuffer.allocate(58).put((byte) 9).put(new byte[] {0, 0, 54});
        b.putLong(7).putLong(100).putShort((short) 1).putLong(-1);
        // The first pass holds one entry (7, 100, 1) followed by -1. The 28 bytes after that are
        // zero.
        j01 data = new j01(b.array());
        o0.a_2 table = readSeekTable(data);
        // The first long of each entry is expected in table.a and the second in table.b.
        assertArrayEquals(new long[] {7}, table.a);
        assertArrayEquals(new long[] {100}, table.b);
        // data.b must read 58 after both passes, the end of the buffer, even though the entries
        // stop well before it.
        assertEquals(58, data.b);
        // Position 22 is where the -1 sat (4 + 8 + 8 + 2). Writing over it turns the single entry
        // into three, ending at byte 56.
        b.position(22).putLong(9).putLong(200).putShort((short) 0).putLong(11).putLong(300);
        table = readSeekTable(data = new j01(b.array()));
        assertArrayEquals(new long[] {7, 9, 11}, table.a);
        assertArrayEquals(new long[] {100, 200, 300}, table.b);
        assertEquals(58, data.b);
    }

    @Test
    public void preconditionsThrow() {
        // The Integer 5 comes back as the message "5", so a message that is not a String is turned
        // into text.
        assertEquals("5", assertThrows(IllegalArgumentException.class, () -> checkArgument(false, 5)).getMessage());
        // Zero passes and only -1 throws. The checked value is returned, so a call can stand
        // inside an expression.
        assertEquals(0, checkNonNegative(0));
        assertThrows(IllegalArgumentException.class, () -> checkNonNegative(-1));
        assertEquals(3, checkNonNegativeWithMessage(3, "m"));
        assertEquals("m", assertThrows(IllegalArgumentException.class, () -> checkNonNegativeWithMessage(-1, "m")).getMessage());
        assertEquals("x", checkNotNull("x", "m"));
        assertEquals("m", assertThrows(NullPointerException.class, () -> checkNotNull(null, "m")).getMessage());
        assertEquals("m", assertThrows(IllegalStateException.class, () -> checkState(false, "m")).getMessage());
        // With a true condition the null message is never used, so these calls must return
        // normally.
        checkArgument(true, null);
        checkState(true, null);
    }

    @Test
    public void containsItemAndIncrementIndex() {
        // A null element can be found, and a null array gives false instead of throwing.
        assertTrue(containsItem(new Object[] {"a", null}, null));
        assertTrue(containsItem(new Object[] {"a", "b"}, "b"));
        assertFalse(containsItem(new Object[] {"a"}, "b"));
        assertFalse(containsItem(null, null));
        // Worked values: 0 becomes 1 and 8 becomes 9, but 9 wraps to 0, so the index cycles
        // through 0 to 9.
        assertEquals(1, incrementIndex(0));
        assertEquals(9, incrementIndex(8));
        assertEquals(0, incrementIndex(9));
    }

    @Test
    public void parseWithDefaultReadsId3Frames() {
        // A 10-byte ID3v2.3 header declares 23 bytes of frames. That is exactly a 12-byte TIT2
        // frame (10-byte header + 2 data bytes) plus an 11-byte TPE1 frame (10 + 1). The last two
        // zeros lie outside the declared size.
        byte[] tag = {'I', 'D', '3', 3, 0, 0, 0, 0, 0, 23,
                'T', 'I', 'T', '2', 0, 0, 0, 2, 0, 0, 0, 'x',
                'T', 'P', 'E', '1', 0, 0, 0, 1, 0, 0, 'y', 0, 0};
        dt parsed = parseWithDefault(source(tag), true);
        assertEquals(2, parsed.h.length);
        // Each element of parsed.h is expected to be a Map.Entry from frame id to the frame's raw
        // data, so the leading 0 byte stays in the value.
        Map.Entry<?, ?> frame = (Map.Entry<?, ?>) parsed.h[0];
        assertEquals("TIT2", frame.getKey());
        assertArrayEquals(new byte[] {0, 'x'}, (byte[]) frame.getValue());
        // The same bytes with false give null. So do 20 zero bytes, which do not begin with "ID3".
        assertNull(parseWithDefault(source(tag), false));
        assertNull(parseWithDefault(source(new byte[20]), true));
    }

    private static eq2 source(byte[] bytes) {
        // readFully either fills the whole array or throws EOFException. The method reference fits
        // because eq2 has a single method with readFully's shape.
        return new DataInputStream(new ByteArrayInputStream(bytes))::readFully;
    }

    @Test
    public void unionOfHoldsWhenEitherHolds() {
        // The union holds when either predicate holds. A null first predicate throws when unionOf
        // is called, not on the first test.
        ls1 union = unionOf("a"::equals, "b"::equals);
        assertTrue(union.d("a") && union.d("b"));
        assertFalse(union.d("c"));
        assertThrows(NullPointerException.class, () -> unionOf(null, "b"::equals));
    }

    @Test
    public void setOnceKeepsFirstValue() {
        AtomicReference<Object> ref = new AtomicReference<>();
        // The first call on an empty reference returns true. A later call returns false and leaves
        // "a" in place.
        assertTrue(setOnce(ref, "a"));
        assertFalse(setOnce(ref, "b"));
        assertEquals("a", ref.get());
    }

    @Test
    public void removeMatchingRangeTestsAfterEndAndDropsRange() {
        List<Object> list = new ArrayList<>(Arrays.asList(0, 1, 2, 3, 4, 6));
        // Worked case: indexes 1 and 2 (values 1 and 2) are dropped as the range. From index 3 on,
        // the even test removes 4 and 6 and keeps 3. The 0 before the range is kept without being
        // tested.
        removeMatchingRange(list, o -> (Integer) o % 2 == 0, 1, 3);
        assertEquals(Arrays.asList(0, 3), list);
    }

    @Test
    public void scriptsRunOnTarget() throws Exception {
        List<String> run = new ArrayList<>();
        // The expected strings show the event name in single quotes, the JSON written inline, and
        // an empty function used when AFMA_ReceiveMessage is undefined.
        dispatchAfmaEvent(run::add, "x", new JSONObject("{\"a\":1}"));
        evaluateScript(run::add, "f", "1,2");
        assertEquals(Arrays.asList("(window.AFMA_ReceiveMessage || function() {})('x',{\"a\":1});", "f(1,2);"), run);
        StringBuilder closed = new StringBuilder();
        // INSTANCE.d_5 must call the single method of the bq1 it receives exactly once, which
        // leaves exactly one 'g'.
        INSTANCE.d_5((p2.bq1) () -> closed.append('g'));
        assertEquals("g", closed.toString());
    }
}
