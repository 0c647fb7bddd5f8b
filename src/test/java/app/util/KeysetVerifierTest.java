/*
 * Robolectric tests for KeysetVerifier. verifyKeyset is driven by a string set through
 * q1.l_2.d.c.set under fq.h2, and the other tests check the small helpers the class also holds.
 * The first test's steps depend on order, because a verifier loaded once stays in the static
 * keysetHandle.
 */
package app.util;

import static org.junit.Assert.*;

import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.PublicKeySign;
import com.google.crypto.tink.TinkJsonProtoKeysetFormat;
import com.google.crypto.tink.signature.PredefinedSignatureParameters;
import com.google.crypto.tink.signature.SignatureConfig;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import p2.fq;
import p2.yy1;

@RunWith(RobolectricTestRunner.class)
public class KeysetVerifierTest {
    @Test
    public void verifyKeysetLoadsVerifierOnce() throws Exception {
        // Before any keyset string is set, the result is false whatever function is passed.
        assertFalse(KeysetVerifier.verifyKeyset((a, b) -> null));
        // An unparseable string also gives false rather than an exception.
        q1.l_2.d.c.set(fq.h2, "not a keyset");
        assertFalse(KeysetVerifier.verifyKeyset(null));

        // Tink has to register the signature key types before it can generate or parse these
        // keysets.
        SignatureConfig.register();
        KeysetHandle signer = KeysetHandle.generateNew(PredefinedSignatureParameters.ECDSA_P256);
        // Only the public keyset is stored, so the loaded primitive can verify but cannot sign.
        q1.l_2.d.c.set(fq.h2, TinkJsonProtoKeysetFormat.serializeKeysetWithoutSecret(signer.getPublicKeysetHandle()));
        byte[] data = {1, 2, 3};
        byte[] sig = signer.getPrimitive(PublicKeySign.class).sign(data);
        assertTrue(KeysetVerifier.verifyKeyset(null));
        // keysetHandle is static, so the verifier loaded by this call stays in place for later
        // calls.
        yy1 verifier = KeysetVerifier.keysetHandle;
        verifier.verify(sig, data);
        // A signature over {1,2,3} must not verify against {1,2}.
        assertThrows(GeneralSecurityException.class, () -> verifier.verify(sig, new byte[] {1, 2}));

        // After a successful load, replacing the string with garbage changes nothing. The call
        // still returns true and keeps the same cached verifier.
        q1.l_2.d.c.set(fq.h2, "not a keyset");
        assertTrue(KeysetVerifier.verifyKeyset(null));
        assertSame(verifier, KeysetVerifier.keysetHandle);
    }

    @Test
    public void setSavedStateOwnerTagsView() {
        View view = new View(RuntimeEnvironment.getApplication());
        Fragment owner = new Fragment();
        // ViewTreeSavedStateRegistryOwner.get reads the owner back from the view's tag, so the
        // helper must store it there.
        KeysetVerifier.setSavedStateOwner(view, owner);
        assertSame(owner, ViewTreeSavedStateRegistryOwner.get(view));
    }

    @Test
    public void addNonEmptySkipsNullAndEmpty() {
        List<Object> list = new ArrayList<>();
        // Suppliers that return "" or null add nothing, so only "a" ends up in the list.
        KeysetVerifier.addNonEmpty(list, () -> "a");
        KeysetVerifier.addNonEmpty(list, () -> "");
        KeysetVerifier.addNonEmpty(list, () -> null);
        assertEquals(List.of("a"), list);
    }

    @Test
    public void aGivesSignatureEngines() throws Exception {
        // A null provider lets the JCA choose any provider. Passing one keeps the engine on that
        // provider, and an unknown algorithm throws NoSuchAlgorithmException.
        Signature any = (Signature) KeysetVerifier.INSTANCE.a("SHA256withECDSA", null);
        assertEquals("SHA256withECDSA", any.getAlgorithm());
        Signature own = (Signature) KeysetVerifier.INSTANCE.a("SHA256withECDSA", any.getProvider());
        assertSame(any.getProvider(), own.getProvider());
        assertThrows(NoSuchAlgorithmException.class, () -> KeysetVerifier.INSTANCE.a("none", null));
    }

    @Test
    public void d5CallsD0() {
        StringBuilder calls = new StringBuilder();
        // The anonymous r1.p_2 records which of its two methods runs. This d_5 must call d0 and
        // never a.
        KeysetVerifier.INSTANCE.d_5(new r1.p_2() {
            public void a() { calls.append('a'); }
            public void d0() { calls.append('d'); }
        });
        assertEquals("d", calls.toString());
    }
}
