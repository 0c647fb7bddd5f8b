// Stand-in for a class whose static field the caller reads so that the class is set up first.
package p2;

public final class u0_2 {
    public static int a;
}
