// Stand-in for a signature engine factory.
package p2;

import java.security.GeneralSecurityException;
import java.security.Provider;

public interface g72 {
    Object a(String algorithm, Provider provider) throws GeneralSecurityException;
}
