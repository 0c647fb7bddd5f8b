// Stand-in for a flag: a its default value.
package p2;

public final class yp {
    public final Object a;

    public yp(Object a) {
        this.a = a;
    }
}
