// Stand-in for a callback taking one object.
package p2;

public interface xp0 {
    void d_5(Object obj);
}
