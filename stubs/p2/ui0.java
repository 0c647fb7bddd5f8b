// Stand-in for a shrunk holder of one int setting.
package p2;

public final class ui0 {
    public final int a;

    public ui0(int a) {
        this.a = a;
    }
}
