// Stand-in for Play services' api entry point: binds the api's client to its service in Play services' package and runs calls on it.
package f2;

import a3.g_2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import g2.k_2;

public abstract class c_2<O> {

    private final Context d;
    private final f2.a_2<O> e;
    private final O f;

    /**
     * settings is dropped here; Play services' GoogleApi takes its looper and exception mapper
     * from it.
     */
    public c_2(Context context, f2.a_2<O> api, O options, a_2 settings) {
        this.d = context;
        this.e = api;
        this.f = options;
    }

    public final <R> g_2<R> c(int method, k_2<R> call) {
        g_2<R> task = new g_2<>();
        f2.a_2.e_2 client = e.a.b(d, d.getMainLooper(), new h2.c_2(), f, null, null);
        Exception missing = new IllegalStateException("Play services has no service for " + client.x());
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                IInterface service = client.o(binder);
                if (service == null) {
                    task.completeExceptionally(missing);
                } else {
                    call.a.accept(service, task);
                }
                d.unbindService(this);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        if (!d.bindService(new Intent(client.x()).setPackage("com.google.android.gms"), connection, Context.BIND_AUTO_CREATE)) {
            task.completeExceptionally(missing);
        }
        return task;
    }

    public static final class a_2 {
        public static final a_2 b = new a_2();
    }
}
