// Stand-in for the key registry, on Tink's: Tink's signature key types are registered when it loads.
package p2;

import com.google.crypto.tink.KeyManager;
import com.google.crypto.tink.Registry;
import com.google.crypto.tink.internal.MutablePrimitiveRegistry;
import com.google.crypto.tink.internal.PrimitiveWrapper;
import com.google.crypto.tink.signature.SignatureConfig;

import java.security.GeneralSecurityException;

public final class rz1 {
    static {
        try {
            SignatureConfig.register();
        } catch (GeneralSecurityException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    // No catalogue is registered beyond the built-in ones, which the caller skips.
    public static vy1 a(String name) throws GeneralSecurityException {
        throw new GeneralSecurityException("no catalogue found for " + name);
    }

    public static void i(PrimitiveWrapper<?, ?> wrapper) throws GeneralSecurityException {
        MutablePrimitiveRegistry.globalInstance().registerPrimitiveWrapper(wrapper);
    }

    public static void g(KeyManager<?> keyManager, boolean newKeyAllowed) throws GeneralSecurityException {
        Registry.registerKeyManager(keyManager, newKeyAllowed);
    }
}
