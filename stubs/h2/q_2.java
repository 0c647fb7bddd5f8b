// Stand-in for Play services' telemetry options: the api name, none in the default.
package h2;

public final class q_2 {

    public static final q_2 c = new q_2(null);

    public final String b;

    private q_2(String api) {
        this.b = api;
    }
}
