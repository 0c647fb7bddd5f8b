/*
 * Groups unrelated static helpers: argument and state checks that throw on failure, a seek-table
 * reader, list and atomic-reference utilities, and builders that turn an event or a call into a
 * script string handed to a tx target. INSTANCE and SECOND_INSTANCE are two distinct objects of
 * this class that serve as callbacks through its interfaces, where d_5 casts its argument to bq1
 * and calls g. INSTANCE is also the non-null default passed to bg0.c by parseWithDefault. The
 * static tables and holders are built once at class load, and none of the methods in this class
 * read them.
 */
package app.util;

import h2.l_2;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

import p2.bg0;
import p2.bq1;
import p2.cj0;
import p2.dt;
import p2.eq2;
import p2.j01;
import p2.ls1;
import p2.ms1;
import p2.pi1;
import p2.r11;
import p2.s0_2;
import p2.tx;
import p2.u0_2;
import p2.ui0;
import p2.x70;

public final class AdsUtils implements s0_2, pi1 {
    /**
     * Passed to bg0.c as the second argument whenever parseWithDefault is called with
     * useNullDefault false.
     */
    public static final AdsUtils INSTANCE = new AdsUtils();

    public static final cj0 DEFAULT_CONFIG =
            new cj0(0);

    public static final r11 ZERO_HOLDER =
            new r11(1);

    public static final AdsUtils SECOND_INSTANCE = new AdsUtils();

    public static final ui0 FALLBACK_HOLDER =
            new ui0(2);

    /**
     * Sixteen entries, so any four-bit code from 0 to 15 indexes it directly.
     */
    public static final int[] channelCounts = {1, 2, 2, 2, 2, 3, 3, 4, 4, 5, 6, 6, 6, 7, 8, 8};

    /**
     * Sixteen slots indexed by a four-bit code; -1 marks codes that have no rate.
     */
    public static final int[] sampleRates =
            {-1, 8000, 16000, 32000, -1, -1, 11025, 22050, 44100,
                    -1, -1, 12000, 24000, 48000, -1, -1};

    /**
     * Twenty-nine entries, so a valid index runs from 0 to 28.
     */
    public static final int[] bitrates =
            {64, 112, 128, 192, 224, 256, 384, 448, 512, 640, 768,
                    896, 1024, 1152, 1280, 1536, 1920, 2048, 2304, 2560,
                    2688, 2816, 2823, 2944, 3072, 3840, 4096, 6144, 7680};

    /**
     * Skips one byte, reads a length with p, and sizes both arrays at length / 18 entries, each
     * loop step taking two u values and skipping two bytes. Example: length 54 gives 3 slots, and
     * if the second time read is -1 the arrays are cut to 1 entry. The closing skip moves to end
     * however much the loop consumed, so reading resumes after the table even when it stopped
     * early or length was not a multiple of 18.
     */
    public static o0.a_2 readSeekTable(j01 data) {
        data.g(1);
        int length = data.p();
        // Fixed before the loop so the final skip is measured from the table start, not from where
        // reading stopped.
        long end = (long) data.b + length;
        int i = length / 18;
        long[] timesUs = new long[i];
        long[] offsets = new long[i];
        for (int c = 0; c < i; c++) {
            long i2 = data.u();
            // -1 ends the table early; copyOf keeps only the c entries already filled, so the
            // arrays never carry unused zero slots.
            if (i2 == -1) {
                timesUs = Arrays.copyOf(timesUs, c);
                offsets = Arrays.copyOf(offsets, c);
                break;
            } else {
                timesUs[c] = i2;
                offsets[c] = data.u();
                data.g(2);
            }
        }
        data.g((int) (end - data.b));
        return new o0.a_2(timesUs, offsets);
    }

    public static void checkArgument(boolean condition, Object errorMessage) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static int checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
        return value;
    }

    public static int checkNonNegativeWithMessage(
            int value, String errorMessage) {
        if (value < 0) {
            throw new IllegalArgumentException(errorMessage);
        }
        return value;
    }

    /**
     * Returns obj unchanged so the check can wrap an expression; the message goes through
     * String.valueOf, so a null message becomes the text null.
     */
    public static Object checkNotNull(Object obj, Object errorMessage) {
        if (obj == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return obj;
    }

    public static void checkState(boolean condition, String errorMessage) {
        if (!condition) {
            throw new IllegalStateException(errorMessage);
        }
    }

    /**
     * A null array counts as length 0 and gives false; elements are compared with target through
     * l_2.a in order, and the first match returns true.
     */
    public static boolean containsItem(Object[] array, Object target) {
        int length = array != null ? array.length : 0;
        for (int i = 0; i < length; i++) {
            if (l_2.a(array[i], target)) {
                return i >= 0;
            }
        }
        return false;
    }

    /**
     * Maps 0 through 8 to 1 through 9, and every other value, negatives included, to 0.
     */
    public static int incrementIndex(int type) {
        switch (type) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            case 7:
                return 8;
            case 8:
                return 9;
        }
        return 0;
    }

    /**
     * Parses source with bg0.c, passing null or INSTANCE as the second argument depending on
     * useNullDefault, and turns both a null result and a result whose h array is empty into null,
     * so callers test a single condition.
     */
    public static dt parseWithDefault(eq2 source, boolean useNullDefault) {
        AdsUtils defaultValue;
        if (useNullDefault) {
            defaultValue = null;
        } else {
            int i = u0_2.a;
            defaultValue = INSTANCE;
        }

        dt parsedValue = new bg0()
                .c(source, defaultValue);

        if (parsedValue == null || parsedValue.h.length == 0) {
            return null;
        }
        return parsedValue;
    }

    /**
     * Only a is null-checked before both are wrapped in a fixed-size list from Arrays.asList and
     * handed to ms1.
     */
    public static ls1 unionOf(ls1 a, ls1 b) {
        Objects.requireNonNull(a);
        List list = Arrays.asList(a, b);
        return new ms1(list);
    }

    /**
     * Stores newValue only while the reference is still null and then returns true; returns false
     * once any value is present. A failed compareAndSet with the reference still null loops and
     * retries instead of reporting failure.
     */
    public static boolean setOnce(AtomicReference atomicReference,
                                  Object newValue) {
        while (!atomicReference.compareAndSet(null, newValue)) {
            if (atomicReference.get() != null) {
                return false;
            }
        }
        return true;
    }

    // Removes matching items after endIndex, then every item in [startIndex, endIndex)
    public static void removeMatchingRange(List list,
                                           ls1 condition, int startIndex, int endIndex) {
        // Trailing items are scanned from the end down to endIndex + 1 first, so those removals
        // never shift the indices of the range still to be cleared. Example: size 6, start 1, end
        // 3: indices 5 and 4 are tested with condition.d, index 3 is left alone, then indices 2
        // and 1 are removed.
        int i = endIndex;
        int i2 = list.size();
        while (--i2 > i) {
            if (condition.d(list.get(i2))) {
                list.remove(i2);
            }
        }
        while (--i >= startIndex) {
            list.remove(i);
        }
    }

    /**
     * The empty fallback function means the script does nothing when window.AFMA_ReceiveMessage is
     * not defined. Example: eventName x and data {"a":1} give (window.AFMA_ReceiveMessage ||
     * function() {})('x',{"a":1}); which is passed to x70.b with a prefix and then handed to
     * target.r.
     */
    public static void dispatchAfmaEvent(
            tx target, String eventName, JSONObject data) {
        String json = data.toString();
        StringBuilder builder = new StringBuilder();
        builder.append("(window.AFMA_ReceiveMessage || function() {})('");
        builder.append(eventName);
        builder.append("',");
        builder.append(json);
        builder.append(");");
        String message = "Dispatching AFMA event: ".concat(builder.toString());
        x70.b(message);
        target.r(builder.toString());
    }

    /**
     * Example: function f and args 1,2 give f(1,2); which is handed to target.r.
     */
    public static void evaluateScript(
            tx target, String function, String args) {
        String script = function + "(" + args + ");";
        target.r(script);
    }

    @Override
    public void d_5(Object adClosable) {
        // Anything that is not a bq1 makes this cast throw ClassCastException.
        bq1 ad = (bq1) adClosable;
        ad.g();
    }
}
