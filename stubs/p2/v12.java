// Stand-in for the registry configuration: a its instance, x() its key-type entries (Tink's signature verify keys).
package p2;

import com.google.crypto.tink.signature.SignatureConfig;

import java.util.List;

public final class v12 {
    public static final v12 a = new v12(List.of(
            verify(SignatureConfig.ECDSA_PUBLIC_KEY_TYPE_URL),
            verify(SignatureConfig.ED25519_PUBLIC_KEY_TYPE_URL),
            verify(SignatureConfig.RSA_PKCS1_PUBLIC_KEY_TYPE_URL),
            verify(SignatureConfig.RSA_PSS_PUBLIC_KEY_TYPE_URL)));

    private final List<y52> entries;

    private v12(List<y52> entries) {
        this.entries = entries;
    }

    private static y52 verify(String typeUrl) {
        return new y52("TinkPublicKeyVerify", "PublicKeyVerify", typeUrl, false);
    }

    public List<y52> x() {
        return entries;
    }
}
