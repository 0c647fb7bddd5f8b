// Stand-in for a shrunk holder of one int setting.
package p2;

public final class r11 {
    public final int a;

    public r11(int a) {
        this.a = a;
    }
}
