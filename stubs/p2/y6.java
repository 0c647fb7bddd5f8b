// Stand-in for the keyset text reader: JSON keyset text (or Base64 of a binary one) to binary keyset bytes.
package p2;

import com.google.crypto.tink.JsonKeysetReader;

import java.io.IOException;
import java.util.Base64;

public final class y6 {
    // IllegalArgumentException for text it can't read.
    public static byte[] j(String text, boolean json) {
        if (!json) {
            return Base64.getDecoder().decode(text);
        }
        try {
            return JsonKeysetReader.withString(text).read().toByteArray();
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
