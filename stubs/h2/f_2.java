// Stand-in for Play services' service client: what a client tells about its service (f2.c_2 binds it).
package h2;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

public abstract class f_2 implements f2.a_2.e_2 {

    /**
     * All arguments are ignored here, while Play services' client keeps them.
     */
    public f_2(Context context, Looper looper, int id, c_2 settings, g2.c_2 callbacks, g2.i_2 failedListener) {
    }

    public abstract e2.d_2[] r();

    public abstract Bundle t();

    public abstract String w();

    public abstract boolean y();

    public abstract int m();
}
