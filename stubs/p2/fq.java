// Stand-in for the flag list: h2 holds the keyset text, empty by default.
package p2;

public final class fq {
    public static final yp h2 = new yp("");
}
