// Stand-in for Play services' task: a future the client call completes with its result or failure.
package a3;

public final class g_2<T> extends java.util.concurrent.CompletableFuture<T> {
}
