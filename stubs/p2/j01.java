// Stand-in for a byte reader: big-endian values, b the read position.
package p2;

public final class j01 {
    private final byte[] a;
    public int b;

    public j01(byte[] a) {
        this.a = a;
    }

    public void g(int n) {
        b += n;
    }

    // Unsigned 24-bit int.
    public int p() {
        int v = (a[b] & 0xFF) << 16 | (a[b + 1] & 0xFF) << 8 | (a[b + 2] & 0xFF);
        b += 3;
        return v;
    }

    public long u() {
        long v = 0;
        for (int i = 0; i < 8; i++) {
            v = v << 8 | (a[b++] & 0xFF);
        }
        return v;
    }
}
