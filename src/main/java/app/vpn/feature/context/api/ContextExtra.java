/*
 * An empty interface, returned by ContextProvider.getExtra.
 */
package app.vpn.feature.context.api;

public interface ContextExtra {
}
