/*
 * Binder connection to the client telemetry service: the overrides supply the service's start
 * action and interface descriptor, an extras bundle, and the interface wrapped around the returned
 * binder.
 */
package app.telemetry.client;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import g2.i_2;

import h2.f_2;
import h2.q_2;

public final class TelemetryServiceImpl extends f_2 {

    public final q_2 options;

    public TelemetryServiceImpl(Context context, Looper looper, h2.c_2 settings, q_2 options,
            g2.c_2 callbacks, i_2 failedListener) {
        super(context, looper, 270, settings, callbacks, failedListener);
        this.options = options;
    }

    @Override
    public final e2.d_2[] r() {
        return s2.d_2.b;
    }

    @Override
    public final Bundle t() {
        Bundle bundle = new Bundle();
        // The "api" entry is added only when options.b is non-null; otherwise an empty bundle is
        // returned.
        String api = this.options.b;
        if (api != null) {
            bundle.putString("api", api);
        }
        return bundle;
    }

    @Override
    public final String w() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String x() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean y() {
        return true;
    }

    @Override
    public final int m() {
        return 203400000;
    }

    @Override
    public final IInterface o(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // Uses the same descriptor as w(); if the binder carries a local interface that is a
        // TelemetryService it is used directly, otherwise a new TelemetryService wraps the binder.
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        return localInterface instanceof TelemetryService ? (TelemetryService) localInterface : new TelemetryService(binder);
    }
}
