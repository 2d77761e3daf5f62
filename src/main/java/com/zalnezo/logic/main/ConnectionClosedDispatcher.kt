/*
 * A function object that forwards the connection-closed error code to the activity's
 * onConnectionClosed.
 */
package com.zalnezo.logic.main

internal class ConnectionClosedDispatcher(private val activity: MainActivity) : (Int) -> Unit {
    override fun invoke(errcode: Int) {
        activity.onConnectionClosed(errcode)
    }
}
