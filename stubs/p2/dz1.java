// Stand-in for a keyset handle, on Tink: c(cls) makes the primitive through the wrapper registered for cls.
package p2;

import com.google.crypto.tink.KeysetHandle;

import java.security.GeneralSecurityException;

public final class dz1 {
    private final KeysetHandle handle;

    dz1(KeysetHandle handle) {
        this.handle = handle;
    }

    public <P> P c(Class<P> cls) throws GeneralSecurityException {
        return handle.getPrimitive(cls);
    }
}
