/*
 * Unit tests for ValueUtils, run under Robolectric so that the Android MatrixCursor works in the
 * JVM. The final test mirrors KeysetVerifierTest's d_5 check with the opposite expected call.
 */
package app.util;

import static org.junit.Assert.*;

import android.database.MatrixCursor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ValueUtilsTest {
    @Test
    public void appendIdentityNamesObjects() {
        Object plain = new Object();
        Object anon = new Object() { };
        StringBuilder out = new StringBuilder();
        ValueUtils.appendIdentity(null, out);
        ValueUtils.appendIdentity(plain, out.append(','));
        ValueUtils.appendIdentity(anon, out.append(','));
        // null is written as "null". Other objects get their simple class name (ValueUtilsTest$1
        // for the anonymous one), then "{" and the identity hash in hex, with no closing brace.
        assertEquals("null,Object{" + Integer.toHexString(System.identityHashCode(plain))
                + ",ValueUtilsTest$1{" + Integer.toHexString(System.identityHashCode(anon)), out.toString());
    }

    @Test
    public void findColumnIndexRetriesBackticked() {
        // A plain lookup of "id" misses, then the backticked "`id`" column is found at index 1. A
        // name found neither way throws IllegalArgumentException.
        MatrixCursor c = new MatrixCursor(new String[] {"a", "`id`"});
        assertEquals(0, ValueUtils.findColumnIndex(c, "a"));
        assertEquals(1, ValueUtils.findColumnIndex(c, "id"));
        assertThrows(IllegalArgumentException.class, () -> ValueUtils.findColumnIndex(c, "b"));
    }

    @Test
    public void mapsNumbersAndCodes() {
        // The expected pairs match subtracting 2 for toProtoNumber, with 1 rejected. For mapCode
        // they match adding 2 up to 4, with 5 mapped to 0.
        assertEquals(0, ValueUtils.toProtoNumber(2));
        assertEquals(3, ValueUtils.toProtoNumber(5));
        assertThrows(IllegalArgumentException.class, () -> ValueUtils.toProtoNumber(1));
        assertEquals(2, ValueUtils.mapCode(0));
        assertEquals(6, ValueUtils.mapCode(4));
        assertEquals(0, ValueUtils.mapCode(5));
    }

    @Test
    public void d5CallsA() {
        StringBuilder calls = new StringBuilder();
        // Unlike KeysetVerifier's d_5, this one must call a and not d0.
        ValueUtils.INSTANCE.d_5(new r1.p_2() {
            public void a() { calls.append('a'); }
            public void d0() { calls.append('d'); }
        });
        assertEquals("a", calls.toString());
    }
}
