// Stand-in for an ID3 tag: h holds one Map.Entry (frame id, frame body) per frame.
package p2;

public final class dt {
    public final Object[] h;

    public dt(Object[] h) {
        this.h = h;
    }
}
