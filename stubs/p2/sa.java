// Stand-in for the caller's method lookup: c(a, b) gives the method two encrypted names point to, or null.
package p2;

import java.lang.reflect.Method;

public interface sa {
    Method c(String a, String b);
}
