// Stand-in for the flag service: d is the running instance, c its store of flag values.
package q1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import p2.yp;

public final class l_2 {
    public static final l_2 d = new l_2();

    public final Values c = new Values();

    public static final class Values {
        private final Map<yp, Object> values = new ConcurrentHashMap<>();

        // The flag's value, or its default until one is set.
        public Object a(yp flag) {
            return values.getOrDefault(flag, flag.a);
        }

        public void set(yp flag, Object value) {
            values.put(flag, value);
        }
    }
}
