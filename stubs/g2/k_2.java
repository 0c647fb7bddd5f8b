// Stand-in for Play services' task api call: the remote call run on the bound service.
package g2;

import android.os.IInterface;

import java.util.function.BiConsumer;

public final class k_2<R> {

    public final BiConsumer<IInterface, a3.g_2<R>> a;

    k_2(BiConsumer<IInterface, a3.g_2<R>> remoteCall) {
        this.a = remoteCall;
    }

    public static final class a_2<R> {
        public BiConsumer<IInterface, a3.g_2<R>> a;
        public boolean b;
        public e2.d_2[] c;

        /**
         * b and c are not passed on, unlike the library's builder.
         */
        public k_2<R> a() {
            return new k_2<>(a);
        }
    }
}
