// Stand-in for a web view that runs script, handed in by the caller.
package p2;

public interface tx {
    void r(String script);
}
