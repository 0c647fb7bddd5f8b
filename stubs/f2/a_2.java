// Stand-in for Play services' Api: holds the builder of its client.
package f2;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class a_2<O> {

    final a_3 a;

    /**
     * name and key are dropped here, while Play services' Api keeps both.
     */
    public a_2(String name, a_3 builder, f_2<?> key) {
        this.a = builder;
    }

    public abstract static class a_3 {
        public abstract e_2 b(Context context, Looper looper, h2.c_2 settings, Object options,
                g2.c_2 callbacks, g2.i_2 failedListener);
    }

    public interface e_2 {
        String x();

        IInterface o(IBinder binder);
    }

    public static final class f_2<C extends e_2> {
    }
}
