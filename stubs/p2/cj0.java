// Stand-in for a shrunk holder of one int setting.
package p2;

public final class cj0 {
    public final int a;

    public cj0(int a) {
        this.a = a;
    }
}
