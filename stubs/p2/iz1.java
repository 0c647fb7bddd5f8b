// Stand-in for the keyset parser, on Tink: binary keyset bytes without secret keys.
package p2;

import com.google.crypto.tink.TinkProtoKeysetFormat;

import java.security.GeneralSecurityException;

public final class iz1 {
    public static dz1 c(byte[] bytes) throws GeneralSecurityException {
        return new dz1(TinkProtoKeysetFormat.parseKeysetWithoutSecret(bytes));
    }
}
