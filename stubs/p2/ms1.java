// Stand-in for a predicate that holds when any of its list's predicates holds.
package p2;

import java.util.List;

public final class ms1 implements ls1 {
    private final List<ls1> list;

    public ms1(List<ls1> list) {
        this.list = list;
    }

    @Override
    public boolean d(Object obj) {
        for (ls1 p : list) {
            if (p.d(obj)) {
                return true;
            }
        }
        return false;
    }
}
