// Stand-in for a key-type catalogue: its primitive wrapper and key manager.
package p2;

import com.google.crypto.tink.KeyManager;
import com.google.crypto.tink.internal.PrimitiveWrapper;

public interface vy1 {
    PrimitiveWrapper<?, ?> zza();

    KeyManager<?> b();
}
