// Stand-in for a key-type entry of the registry configuration.
package p2;

public final class y52 {
    private final String catalogueName;
    private final String primitiveName;
    private final String typeUrl;
    private final boolean newKeyAllowed;

    public y52(String catalogueName, String primitiveName, String typeUrl, boolean newKeyAllowed) {
        this.catalogueName = catalogueName;
        this.primitiveName = primitiveName;
        this.typeUrl = typeUrl;
        this.newKeyAllowed = newKeyAllowed;
    }

    public String w() {
        return catalogueName;
    }

    public String x() {
        return primitiveName;
    }

    public String y() {
        return typeUrl;
    }

    public boolean z() {
        return newKeyAllowed;
    }
}
