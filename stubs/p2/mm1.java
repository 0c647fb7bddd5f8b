// Stand-in for a shrunk holder of one int setting.
package p2;

public final class mm1 {
    public final int a;

    public mm1(int a) {
        this.a = a;
    }
}
