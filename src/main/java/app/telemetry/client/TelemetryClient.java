/*
 * Client for sending telemetry data: clientApi pairs the name "ClientTelemetry.API" with
 * clientBuilder, whose b method creates a TelemetryServiceImpl, and sendData wraps the given data
 * into one call handed to the base class.
 */
package app.telemetry.client;

import a3.g_2;

import android.content.Context;

import g2.k_2;

import h2.p_2;
import h2.q_2;

import x1.f_2;

public final class TelemetryClient extends f2.c_2<q_2> {

    public static final TelemetryClientBuilder clientBuilder = new TelemetryClientBuilder();
    public static final f2.a_2<q_2> clientApi = new f2.a_2<>("ClientTelemetry.API",
            clientBuilder, new f2.a_2.f_2<>());

    public final g_2<Void> sendData(p_2 telemetryData) {
        k_2.a_2 builder = new k_2.a_2<>();
            builder.c = new e2.d_2[] { s2.d_2.a };
            builder.b = false;

        builder.a = new f_2(telemetryData);
        return c(2, builder.a());
    }

    public TelemetryClient(Context context) {
        super(context, clientApi, q_2.c, f2.c_2.a_2.b);
    }
}
