/*
 * A function object that forwards each connection progress value to the activity's
 * onConnectProgress.
 */
package com.zalnezo.logic.main

internal class ConnectProgressDispatcher(private val activity: MainActivity) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        activity.onConnectProgress(progress)
    }
}
