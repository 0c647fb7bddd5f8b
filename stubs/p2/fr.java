// Stand-in for a setting handed in by the caller: e() gives its value.
package p2;

public interface fr {
    Object e();
}
