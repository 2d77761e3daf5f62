/*
 * Marks a Provider as a factory and adds no members to get.
 */
package app.service.di;

public interface Factory<T> extends Provider<T> {
}
