// Stand-in for Play services' client settings, handed to a client builder.
package h2;

public final class c_2 {
}
