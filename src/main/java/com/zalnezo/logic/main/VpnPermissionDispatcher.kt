/*
 * A function object that hands a Boolean channel to the activity's fetchVpnPermission.
 */
package com.zalnezo.logic.main

import kotlinx.coroutines.channels.Channel

internal class VpnPermissionDispatcher(private val activity: MainActivity) :
    (Channel<Boolean>) -> Unit {
    override fun invoke(channel: Channel<Boolean>) {
        activity.fetchVpnPermission(channel)
    }
}
