/*
 * Supplies a value of type T on each call to get.
 */
package app.service.di;

public interface Provider<T> {
    T get();
}
