// Stand-in for Play services' connection callbacks, handed to a client builder.
package g2;

public interface c_2 {
}
