// Stand-in for a shrunk interface that KeysetVerifier implements; no member is called.
package p2;

public interface hg {
}
