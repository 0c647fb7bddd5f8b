// Stand-in for a callback taking one object (AdsUtils closes the ad handed to it).
package p2;

public interface pi1 {
    void d_5(Object obj);
}
