/*
 * Declares a generic supplier whose get returns a value of type T.
 */
package app.provider;

public interface Provider<T> {
    T get();
}
