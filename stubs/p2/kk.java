// Stand-in for a shrunk holder of one int setting.
package p2;

public final class kk {
    public final int a;

    public kk(int a) {
        this.a = a;
    }
}
