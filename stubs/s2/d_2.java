// Stand-in for Play services' telemetry features: the feature a telemetry call needs and the service offers.
package s2;

public final class d_2 {

    public static final e2.d_2 a = new e2.d_2("client_telemetry", 1);
    public static final e2.d_2[] b = { a };
}
