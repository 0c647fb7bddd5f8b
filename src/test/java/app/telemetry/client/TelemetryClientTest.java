/*
 * Robolectric tests for TelemetryClient.sendData. One test binds a fake Binder to the START intent
 * and checks the exact transaction that arrives. The other leaves the intent unbound and expects
 * the returned g_2 to fail with a message that names the action.
 */
package app.telemetry.client;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import a3.g_2;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;
import h2.p_2;
import java.util.concurrent.CompletionException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TelemetryClientTest {

    @Test
    public void sendDataReachesBoundTelemetryService() {
        Application app = RuntimeEnvironment.getApplication();
        // got holds the transaction code, then the first and second ints read from the parcel.
        int[] got = new int[3];
        Binder binder = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // enforceInterface throws if the sender wrote a different token, so a wrong
                // descriptor fails the test.
                data.enforceInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
                got[0] = code;
                // The first int is the non-null marker from writeTypedObject. The second is
                // expected to be the value given to p_2, which is 42 here.
                got[1] = data.readInt();
                got[2] = data.readInt();
                return true;
            }
        };
        Intent intent = new Intent("com.google.android.gms.common.telemetry.service.START").setPackage("com.google.android.gms");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName("com.google.android.gms", "T"), binder);
        g_2<Void> task = new TelemetryClient(app).sendData(new p_2(42));
        // Idling the main looper lets the service connection callback and any queued work run
        // before the task is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(task.isDone());
        assertNull(task.getNow(null));
        assertArrayEquals(new int[] {Binder.FIRST_CALL_TRANSACTION, 1, 42}, got);
    }

    @Test
    public void sendDataFailsWithoutService() {
        g_2<Void> task = new TelemetryClient(RuntimeEnvironment.getApplication()).sendData(new p_2(1));
        shadowOf(Looper.getMainLooper()).idle();
        // getNow rethrows the failure wrapped in CompletionException. The cause's message must
        // mention the intent action that found no service.
        Throwable e = assertThrows(CompletionException.class, () -> task.getNow(null)).getCause();
        assertTrue(e.getMessage(), e.getMessage().contains("telemetry.service.START"));
    }
}
