// Stand-in for Play services' telemetry remote call: sends the data through the bound TelemetryService.
package x1;

import a3.g_2;

import android.os.IInterface;
import android.os.RemoteException;

import app.telemetry.client.TelemetryService;

import h2.p_2;

import java.util.function.BiConsumer;

public final class f_2 implements BiConsumer<IInterface, g_2<Void>> {

    private final p_2 a;

    public f_2(p_2 telemetryData) {
        this.a = telemetryData;
    }

    @Override
    public void accept(IInterface service, g_2<Void> task) {
        try {
            ((TelemetryService) service).sendData(a);
            task.complete(null);
        } catch (RemoteException e) {
            task.completeExceptionally(e);
        }
    }
}
