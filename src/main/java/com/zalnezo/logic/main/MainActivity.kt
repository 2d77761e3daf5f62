/*
 * The main screen shows the connection state and one button, and serves the shared ConnectModel as
 * its progress, closed-connection and VPN-permission handler. onCreate hands the model three
 * dispatcher objects built around this activity, whose parameter types match those of
 * onConnectProgress, onConnectionClosed and fetchVpnPermission. Each state change here ends in
 * showState, which redraws the label and the button from the model's state. Permission takes two
 * steps: fetchVpnPermission either answers the model's channel at once or opens the system consent
 * screen and answers from onActivityResult.
 */
package com.zalnezo.logic.main

import android.content.Intent
import android.net.VpnService
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.vpn.ui.dialog.ConnectingDialog
import app.vpn.ui.dialog.ForceDisconnectDialog
import com.fast.free.vpn.candy.proxy.R
import com.zalnezo.logic.main.model.ConnectModel
import kotlinx.coroutines.channels.Channel

/** The main screen: one control that connects and disconnects, and the connection's state. */
class MainActivity : AppCompatActivity() {

    companion object {
        private const val REQUEST_VPN = 1
    }

    /**
     * A getter, so each use asks getInstance again and follows whichever model is current for the
     * running application.
     */
    private val model get() = ConnectModel.getInstance()
    private var permission: Channel<Boolean>? = null
    private var connectingDialog: ConnectingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Set before showState so that progress, close and permission requests from the model find
        // this screen; each dispatcher receives this activity.
        model.progressCallback = ConnectProgressDispatcher(this)
        model.connectionClosedCallback = ConnectionClosedDispatcher(this)
        model.permissionCallback = VpnPermissionDispatcher(this)
        findViewById<Button>(R.id.btnConnect)!!.setOnClickListener {
            // While connecting, the state is neither Connected nor Unconnected, so this calls
            // connectServer, which returns at once and the tap does nothing.
            if (model.getState().isConnected()) model.disconnect() else model.connectServer(true, false)
        }
        showState()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only a finishing activity clears the callbacks; a recreated one replaces them in its own
        // onCreate.
        if (isFinishing) {
            model.progressCallback = null
            model.connectionClosedCallback = null
            model.permissionCallback = null
        }
    }

    fun onConnectProgress(progress: Int) {
        // The check isShowing != true also covers a null dialog, so one dialog is shown per
        // connecting phase rather than one per progress call.
        if (model.getState() == ConnectModel.ConnectStatus.Connecting && connectingDialog?.isShowing != true) {
            connectingDialog = ConnectingDialog(this) { }.also { it.show() }
        }
        showState()
    }

    fun onConnectionClosed(errcode: Int) {
        showState()
        // The model sets Unconnected before it invokes its closed callback, so a reconnect from
        // this dialog passes connectServer's state check.
        ForceDisconnectDialog(this) { model.connectServer(true, false) }.show()
    }

    fun fetchVpnPermission(channel: Channel<Boolean>) {
        // prepare returns null when the app already holds VPN consent, so the channel is answered
        // at once; otherwise the answer comes from onActivityResult.
        val request = VpnService.prepare(this)
        if (request == null) {
            channel.trySend(true)
        } else {
            // Only one pending channel is held; a second request before the result replaces it.
            permission = channel
            startActivityForResult(request, REQUEST_VPN)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_VPN) {
            // A cancelled or refused consent sends false; the field is cleared so a later result
            // cannot answer the same channel again.
            permission?.trySend(resultCode == RESULT_OK)
            permission = null
        }
    }

    fun autoConnectByDeepLink(link: String) {
        // Connects as a non-manual request, and only from the Unconnected state.
        if (model.getState().isDisconnected()) model.connectServer(false, false)
    }

    fun speedTestByDeepLink(type: String, flag: Boolean) {
        Log.i("MainActivity", "speed test requested type=$type flag=$flag")
    }

    private fun showState() {
        val state = model.getState()
        findViewById<TextView>(R.id.tvConnectState)!!.setText(
            when (state) {
                ConnectModel.ConnectStatus.Unconnected -> R.string.state_unconnected
                ConnectModel.ConnectStatus.Connecting -> R.string.state_connecting
                ConnectModel.ConnectStatus.Connected -> R.string.state_connected
            }
        )
        // The button offers disconnect only when Connected; during Connecting it still reads
        // connect.
        findViewById<Button>(R.id.btnConnect)!!.setText(if (state.isConnected()) R.string.disconnect else R.string.connect)
    }
}
