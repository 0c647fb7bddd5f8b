// Stand-in for the verifier's primitive wrapper, on Tink's: turns a keyset's verifiers into one yy1.
package p2;

import com.google.crypto.tink.KeysetHandleInterface;
import com.google.crypto.tink.PublicKeyVerify;
import com.google.crypto.tink.internal.PrimitiveWrapper;
import com.google.crypto.tink.signature.PublicKeyVerifyWrapper;

import java.security.GeneralSecurityException;

public final class a22 implements PrimitiveWrapper<PublicKeyVerify, yy1> {
    @Override
    public yy1 wrap(KeysetHandleInterface keyset, PrimitiveFactory<PublicKeyVerify> factory)
            throws GeneralSecurityException {
        PublicKeyVerify verify = new PublicKeyVerifyWrapper().wrap(keyset, factory);
        return verify::verify;
    }

    @Override
    public Class<yy1> getPrimitiveClass() {
        return yy1.class;
    }

    @Override
    public Class<PublicKeyVerify> getInputPrimitiveClass() {
        return PublicKeyVerify.class;
    }

    // The registry takes a second registration only if it equals the first.
    @Override
    public boolean equals(Object o) {
        return o instanceof a22;
    }

    @Override
    public int hashCode() {
        return a22.class.hashCode();
    }
}
