// Stand-in for the ads logger, on java.util.logging.
package p2;

import java.util.logging.Logger;

public final class x70 {
    private static final Logger LOG = Logger.getLogger("Ads");

    public static void b(String message) {
        LOG.fine(message);
    }
}
