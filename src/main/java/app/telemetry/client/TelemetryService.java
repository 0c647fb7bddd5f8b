/*
 * Binder proxy for a remote telemetry service. sendData writes the interface token and one p_2
 * into a pooled Parcel, makes a single transaction, and recycles the parcel whether or not the
 * call throws.
 */
package app.telemetry.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import h2.p_2;

public class TelemetryService implements IInterface {

    private final IBinder binder;

    public TelemetryService(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    public void sendData(p_2 telemetryData) throws RemoteException {
        // Written under the descriptor that TelemetryServiceImpl.w() names, as a one-way call.
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.common.internal.service.IClientTelemetryService");
            // writeTypedObject writes a non-null marker int before the object's own fields, and
            // the receiver has to read that marker first.
            data.writeTypedObject(telemetryData, 0);
            binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
