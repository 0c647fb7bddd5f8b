// Stand-in for a predicate.
package p2;

public interface ls1 {
    boolean d(Object obj);
}
