/*
 * Factory that turns generic connection arguments into a TelemetryServiceImpl.
 */
package app.telemetry.client;

import android.content.Context;
import android.os.Looper;

import g2.i_2;

import h2.q_2;

public final class TelemetryClientBuilder extends f2.a_2.a_3 {

	@Override
    public final f2.a_2.e_2 b(Context context, Looper looper, h2.c_2 settings, Object optionsObject,
            g2.c_2 callbacks, i_2 failedListener) {
        // The options object must be a q_2; any other type throws ClassCastException here.
        q_2 options = (q_2) optionsObject;
        return new TelemetryServiceImpl(context, looper, settings, options, callbacks, failedListener);
    }
}
