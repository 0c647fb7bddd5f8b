// Stand-in for a seek table: sample numbers and the byte offsets they start at.
package o0;

public final class a_2 {
    public final long[] a;
    public final long[] b;

    public a_2(long[] a, long[] b) {
        this.a = a;
        this.b = b;
    }
}
