// Stand-in for an ID3 frame filter: whether a frame is kept; an implementer that gives no rule keeps none.
package p2;

public interface s0_2 {
    default boolean a(String frameId) {
        return false;
    }
}
