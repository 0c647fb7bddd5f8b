// Stand-in for a shrunk object helper: null-safe equality.
package h2;

import java.util.Objects;

public final class l_2 {
    public static boolean a(Object x, Object y) {
        return Objects.equals(x, y);
    }
}
