// Stand-in for a media source handed in by the caller: reads bytes from its start.
package p2;

import java.io.IOException;

public interface eq2 {
    // Fills length bytes, or throws (EOFException at the end).
    void a(byte[] target, int offset, int length) throws IOException;
}
