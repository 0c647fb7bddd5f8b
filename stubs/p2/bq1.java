// Stand-in for an ad that can be closed, handed in by the caller.
package p2;

public interface bq1 {
    void g();
}
