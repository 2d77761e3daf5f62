/*
 * Walks the main-screen VPN connect flow through MainActivity, ConnectModel, VpnRepository,
 * VpnCore and VpnAppService. The repository only asks for the service to start, so tests build and
 * run it from the started intent, then idle the main looper so state broadcasts reach the model
 * and the screen. The model, repository and engine are shared across tests, so @After stops the
 * engine and destroys every service a test ran, and tests that set repository flags set them back.
 * Dialog timings are advanced with ShadowLooper in virtual milliseconds.
 */
package com.zalnezo.logic.main

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import app.vpn.ui.dialog.ConfirmDialog
import app.vpn.ui.dialog.ConnectingDialog
import app.vpn.ui.dialog.ForceDisconnectDialog
import com.fast.free.vpn.candy.proxy.R
import com.miderex.core.VpnCore
import com.miderex.sdk.StopVpnServiceCoroutine
import com.miderex.sdk.VpnRepository
import com.zalnezo.logic.VpnAppService
import com.zalnezo.logic.main.conn_anim.ArrowConnectStateView
import com.zalnezo.logic.main.model.ConnectModel
import com.zalnezo.logic.main.model.ConnectModel.ConnectStatus
import com.zalnezo.logic.utils.SystemEventReceiverTemp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowVpnService
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ConnectFlowTest {
    /**
     * A null prepare result means VpnService.prepare reports permission as already granted, so
     * clicking connect goes on without a request.
     */
    private val app = RuntimeEnvironment.getApplication().also { ShadowVpnService.setPrepareResult(null) }
    /**
     * JUnit builds a new test instance per test, so each test gets its own freshly set up main
     * activity.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val model get() = ConnectModel.getInstance()
    /**
     * Every service started through startService is kept here so stopEngine can destroy it.
     */
    private val services = mutableListOf<ServiceController<VpnAppService>>()

    @After
    fun stopEngine() {
        if (VpnCore.isRunning) VpnCore.stop()
        services.forEach { it.destroy() }
    }

    /** Runs the service the repository started, as the system would; the test's end destroys it. */
    private fun startService() =
        Robolectric.buildService(VpnAppService::class.java, shadowOf(app).nextStartedService).also { services += it }
            .create().startCommand(0, 1).get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun screen() = activity.findViewById<TextView>(R.id.tvConnectState)!!.text.toString()

    private fun clickConnect() {
        activity.findViewById<Button>(R.id.btnConnect)!!.performClick()
        idle()
    }

    /** Clicks connect and runs the service the repository started, as the system would. */
    private fun connect(): VpnAppService {
        clickConnect()
        val service = startService()
        idle()
        return service
    }

    /**
     * Counts log lines whose message holds the given act pair, for the event checks.
     */
    private fun events(act: String) = ShadowLog.getLogs().count { it.msg.contains("(act, $act)") }

    @Test
    fun connectFromMainScreenShowsProgressAndConnectingDialog() {
        clickConnect()
        // The dialog appears on the click, before any service runs.
        val dialog = ShadowDialog.getLatestDialog() as ConnectingDialog
        assertTrue(dialog.animView is ArrowConnectStateView)
        assertEquals("Connecting…", screen())
        startService()
        idle()
        assertEquals(ConnectStatus.Connected, model.getState())
        assertEquals("Connected", screen())
        // Connecting applies a list of apps excluded from the VPN, and one known package must be
        // in it.
        assertTrue(VpnCore.disallowedApps.contains("com.delphicoder.flud"))
        // At 6300 ms the speed-up tips show; after 2000 ms more, 8300 ms in all, the dialog has
        // closed.
        ShadowLooper.idleMainLooper(6300, TimeUnit.MILLISECONDS)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.speedFinishTips)!!.visibility)
        assertEquals("Speed-up finished", dialog.findViewById<TextView>(R.id.speedUpTips)!!.text.toString())
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun refusedPermissionLeavesUnconnected() {
        // A non-null prepare result makes the activity ask for permission with that intent.
        ShadowVpnService.setPrepareResult(Intent())
        clickConnect()
        val request = shadowOf(activity).nextStartedActivityForResult
        // Cancelling the permission result leaves the model unconnected and the service never
        // starts.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals(ConnectStatus.Unconnected, model.getState())
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun disconnectStopsTheVpnAndASecondStopReturnsAtOnce() {
        connect()
        // A second click on a connected screen disconnects.
        clickConnect()
        assertEquals(ConnectStatus.Unconnected, model.getState())
        assertFalse(VpnCore.isRunning)
        assertEquals("Not connected", screen())
        val broadcasts = shadowOf(app).broadcastIntents.map { it.action }
        assertTrue(broadcasts.contains("com.miderex.vpnsdk.ACTION_VPN_DISCONNECTING"))
        val states = shadowOf(app).broadcastIntents.filter { it.action == VpnRepository.ACTION_STATE }
        // The last state broadcast carries 5.
        assertEquals(5, states.last().getIntExtra(VpnRepository.EXTRA_STATE, 0))

        val repository = VpnRepository.getInstance(app)
        // With a stop already marked in progress, a new stop coroutine returns without sending any
        // broadcast; the flag is cleared afterwards so later stops are not skipped.
        repository.isDisconnecting.set(true)
        shadowOf(app).clearBroadcastIntents()
        runBlocking { StopVpnServiceCoroutine(repository, app, 5).run() }
        assertTrue(shadowOf(app).broadcastIntents.isEmpty())
        repository.isDisconnecting.set(false)
    }

    @Test
    fun failedStopLetsALaterStopThrough() {
        connect()
        // Stops the engine behind the model's back, so the next stop fails.
        VpnCore.stop()
        idle()
        clickConnect()
        val states = shadowOf(app).broadcastIntents.filter { it.action == VpnRepository.ACTION_STATE }
        // The failed stop broadcasts state 10 and the model stays connected.
        assertEquals(10, states.last().getIntExtra(VpnRepository.EXTRA_STATE, 0))
        assertEquals(ConnectStatus.Connected, model.getState())
        shadowOf(app).clearBroadcastIntents()
        // A later click must still reach the disconnect broadcast, so the failure left no stop
        // marked in progress.
        clickConnect()
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == "com.miderex.vpnsdk.ACTION_VPN_DISCONNECTING" })
    }

    @Test
    fun serviceStoppedBeforeTenSecondsRegistersNoReceiver() {
        // Removes any registration left by an earlier test so the check below sees only this
        // service's.
        runCatching { SystemEventReceiverTemp.getInstance().unregister() }
        Robolectric.buildService(VpnAppService::class.java).create().destroy()
        // Waits 10.5 seconds of wall-clock time, just past the ten seconds in the test's name, so
        // any delayed registration would have happened.
        Thread.sleep(10_500)
        assertTrue(shadowOf(app).registeredReceivers.none { it.broadcastReceiver is SystemEventReceiverTemp })
    }

    @Test
    fun connectionClosedShowsForceDisconnectDialogThatReconnects() {
        connect()
        val reasons = mutableListOf<Int>()
        VpnRepository.getInstance(app).callbacks.add(object : com.miderex.sdk.VpnCallback {
            override fun onConnectionClosed(
                bytesIn: Long?, bytesOut: Long?, bytesTotalIn: Long?, bytesTotalOut: Long?, statusMsg: String?,
                statusCode: Int?, interval: Long?, peerId: String?, isLatest: Boolean?, reason: Int, connectedTime: Long
            ) { reasons += reason }
        })
        // Close code 34 must reach callbacks as reason 3 and mark the connection as aborted.
        VpnCore.closeConnection(34)
        idle()
        assertEquals(listOf(3), reasons)
        assertTrue(model.isConnectionAbort())
        assertEquals(ConnectStatus.Unconnected, model.getState())
        val dialog = ShadowDialog.getLatestDialog() as ForceDisconnectDialog
        assertEquals(1, events("fdc_window_pop"))
        // Tapping OK clears the abort, starts connecting again, logs one reconnect event and
        // closes the dialog.
        dialog.findViewById<View>(R.id.btnOk)!!.performClick()
        assertFalse(model.isConnectionAbort())
        assertEquals(ConnectStatus.Connecting, model.getState())
        assertEquals(1, events("fdc_window_reconnect"))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun abortingAPendingConnectStopsItUntilReset() {
        clickConnect()
        assertEquals(ConnectStatus.Connecting, model.getState())
        // Aborts while still connecting; the flag stays set until resetConnectionAbort.
        model.abortConnectIfNeed()
        idle()
        assertEquals(ConnectStatus.Unconnected, model.getState())
        assertTrue(model.isConnectionAbort())
        assertTrue(ShadowLog.getLogsForTag("vpn-sdk").any { it.msg == "change vps abort pre connecting" })
        val repository = VpnRepository.getInstance(app)
        assertFalse(repository.isRunning.get() || repository.isConnecting.get())
        model.resetConnectionAbort()
        assertFalse(model.isConnectionAbort())
    }

    @Test
    fun serviceNotificationShowsTrafficAndStopping() {
        val service = connect()
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The foreground notification uses id 1.
        val notification = manager.getNotification(1)
        assertEquals(R.mipmap.app_icon_small, notification.smallIcon.resId)
        val target = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, target.component!!.className)
        assertEquals(10010, target.getIntExtra("source", 0))
        // 2048 and 1024 bytes sum to 3072, shown as 3.0 KB/s.
        VpnCore.onPackets(2048, 1024)
        idle()
        // Applies the notification's RemoteViews into a throwaway parent so the text views can be
        // read.
        val views = manager.getNotification(1).contentView.apply(app, FrameLayout(app))
        assertEquals("3.0 KB/s", views.findViewById<TextView>(R.id.tvVpnSpeed)!!.text.toString())
        assertEquals("Server is connected", views.findViewById<TextView>(R.id.tvServerConnected)!!.text.toString())
        // Swaps the notification's text to the stopping message, here with a null argument.
        service.showStoppingNotification(null)
        assertEquals("Disconnecting…", shadowOf(manager.getNotification(1)).contentText.toString())
    }

    @Test
    fun confirmDialogAnswersAndSkipsFinishingActivity() {
        val answers = mutableListOf<Boolean>()
        // Close and cancel both answer false, OK answers true, and each closes the dialog.
        for (button in listOf(R.id.btnClose, R.id.btnCancel, R.id.btnOk)) {
            val dialog = ConfirmDialog(activity) { answers += it }
            dialog.show()
            dialog.findViewById<View>(button)!!.performClick()
            assertFalse(dialog.isShowing)
        }
        assertEquals(listOf(false, false, true), answers)
        // Once the activity is finishing, show() does not display the dialog.
        activity.finish()
        val dialog = ConfirmDialog(activity) { }
        dialog.show()
        assertFalse(dialog.isShowing)
    }
}
