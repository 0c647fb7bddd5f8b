// Stand-in for a shrunk holder of one int setting.
package p2;

public final class fz0 {
    public final int a;

    public fz0(int a) {
        this.a = a;
    }
}
