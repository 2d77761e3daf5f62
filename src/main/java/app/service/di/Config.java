/*
 * An empty class, used as the type of Service's config field.
 */
package app.service.di;

public final class Config {
}
