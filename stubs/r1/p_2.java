// Stand-in for a callback target handed in by the caller.
package r1;

public interface p_2 {
    void a();

    void d0();
}
