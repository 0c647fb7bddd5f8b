// Stand-in for Play services' connection-failed listener, handed to a client builder.
package g2;

public interface i_2 {
}
