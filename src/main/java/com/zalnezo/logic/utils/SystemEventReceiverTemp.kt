/*
 * One shared receiver that, once registered, turns the "start_listen" and "stop_listen" commands
 * in the key_cmd extra into ListenController's listening flag; other or missing commands are
 * ignored. The stored context marks the receiver as registered: register does nothing while a
 * context is held, and unregister releases that same context.
 */
package com.zalnezo.logic.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import app.vpn.listen.ListenController

/** Takes the listen commands that ListenController broadcasts and keeps its listening flag. */
class SystemEventReceiverTemp private constructor() : BroadcastReceiver() {

    companion object {
        private val instance = SystemEventReceiverTemp()

        @JvmStatic
        fun getInstance() = instance
    }

    private var context: Context? = null

    @Synchronized
    fun register(context: Context) {
        if (this.context != null) return
        val filter = IntentFilter("com.fast.free.vpn.candy.proxy.VPN_SERVICE_RECEIVER")
        // From API 33 the not-exported flag keeps broadcasts from other apps out; older versions
        // use the two-argument form.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(this, filter)
        }
        this.context = context
    }

    @Synchronized
    fun unregister() {
        val registered = context
        // Cleared before unregistering, so a second unregister call does nothing.
        context = null
        registered?.unregisterReceiver(this)
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.getStringExtra("key_cmd")) {
            "start_listen" -> ListenController.setListening(true)
            "stop_listen" -> ListenController.setListening(false)
        }
    }
}
