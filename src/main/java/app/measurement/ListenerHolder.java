/*
 * Holds one Listener, set once at construction after being passed to s3.l_2.i; the nested Listener
 * interface declares no methods.
 */
package app.measurement;

public final class ListenerHolder {
    public final Listener listener;

    public ListenerHolder(Listener listener) {
        s3.l_2.i(listener);
        this.listener = listener;
    }

    public interface Listener {
    }
}
