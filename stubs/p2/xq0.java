// Stand-in for a shrunk value converter; only its constructor is called.
package p2;

public final class xq0 {
}
