// Stand-in for Play services' api feature: a named, versioned capability.
package e2;

public final class d_2 {

    public final String a;
    public final long b;

    public d_2(String name, long version) {
        this.a = name;
        this.b = version;
    }
}
