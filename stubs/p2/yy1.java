// Stand-in for the signature verifier made from a keyset: verify(signature, data) throws on a bad signature.
package p2;

import com.google.crypto.tink.PublicKeyVerify;

public interface yy1 extends PublicKeyVerify {
}
