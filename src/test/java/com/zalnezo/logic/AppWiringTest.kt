/*
 * Checks how VpnApplication wires the app: locator registrations, foreground and background
 * tracking, the top activity, listen mode from remote config, the background service with its
 * listen commands, and device id fetching. Tests steer behaviour through the "remote_config"
 * preferences and AppPref, and read results from the application shadow's started, stopped and
 * broadcast intents.
 */
package com.zalnezo.logic

import android.content.Intent
import android.os.Looper
import app.core.sdk.base.locator.ServiceLocator
import app.device.AppPref
import app.device.DeviceRegistry
import app.vpn.feature.context.api.ContextProvider
import app.vpn.feature.feedback.api.FeedbackHandler
import app.vpn.listen.ListenController
import com.zalnezo.feature.network.publish.config.CrashReporter
import com.zalnezo.logic.main.MainActivity
import com.zalnezo.logic.utils.SystemEventReceiverTemp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AppWiringTest {
    /**
     * The cast throws if the test application is not a VpnApplication, failing every test at
     * construction.
     */
    private val app = RuntimeEnvironment.getApplication() as VpnApplication

    /**
     * Writes desktop_badger_type into the stored remote config, then calls setup so
     * ListenController reads it again.
     */
    private fun storeBadgerType(type: String) {
        app.getSharedPreferences("remote_config", 0).edit()
            .putString("fun_app_base", """{"desktop_badger_type":"$type"}""").commit()
        ListenController.instance.setup()
    }

    /**
     * Keeps only broadcasts to the service receiver and returns their key_cmd extras in send
     * order.
     */
    private fun listenCommands() = shadowOf(app).broadcastIntents
        .filter { it.action == "com.fast.free.vpn.candy.proxy.VPN_SERVICE_RECEIVER" }
        .map { it.getStringExtra("key_cmd") }

    @Test
    fun startRegistersServicesAndTracksActivities() {
        assertTrue(app.isMainProcess())
        assertNotNull(ServiceLocator.get(FeedbackHandler::class.java))
        assertSame(app, ServiceLocator.get(ContextProvider::class.java).context)
        assertNotNull(ServiceLocator.get(CrashReporter::class.java))
        val events = mutableListOf<String>()
        app.setAppStatusListener(object : VpnApplication.AppStatusListener {
            override fun onForeground() { events += "fg" }
            override fun onBackground() { events += "bg" }
        })
        // With two activities the listener hears one fg when the app comes forward and one bg only
        // after both have stopped.
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        val second = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The top activity is the one started last.
        assertSame(second.get(), app.getTopActivity())
        second.pause().stop()
        first.pause().stop()
        assertEquals(listOf("fg", "bg"), events)
        first.destroy()
        second.destroy()
        // Once both are destroyed no activity is left on top.
        assertNull(app.getTopActivity())
    }

    @Test
    fun backgroundStartsServiceAndListensWhenModeIsYes() {
        storeBadgerType("yes")
        val times = AppPref.enterAppTimes
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Each launch of the main activity counts one more entry.
        assertEquals(times + 1, AppPref.enterAppTimes)
        // Entering the app stops the background service.
        assertEquals(VpnAppService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        activity.pause().stop()
        // Going to background with mode yes starts the service with start_type 1.
        val started = shadowOf(app).nextStartedService
        assertEquals(1, started.getIntExtra("start_type", 0))
        assertEquals(listOf("stop_listen", "start_listen"), listenCommands())

        // A service of an earlier test may have registered it on its own context.
        runCatching { SystemEventReceiverTemp.getInstance().unregister() }
        SystemEventReceiverTemp.getInstance().register(app)
        app.sendBroadcast(Intent("com.fast.free.vpn.candy.proxy.VPN_SERVICE_RECEIVER").putExtra("key_cmd", "start_listen"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ListenController.isListening())
        // Bringing the activity back to the front stops listening.
        activity.start()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ListenController.isListening())
        SystemEventReceiverTemp.getInstance().unregister()
    }

    @Test
    fun backgroundStartsNothingWhenModeIsNoneAndAlertSwitchOff() {
        storeBadgerType("none")
        AppPref.networkAlertSwitch = false
        Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop()
        assertNull(shadowOf(app).nextStartedService)
        assertEquals(listOf("stop_listen"), listenCommands())
        // Switched back on for the tests that follow.
        AppPref.networkAlertSwitch = true
    }

    @Test
    fun badgerTypeSetsListenMode() {
        val modes = listOf("yes", "no", "both", "none", "other").map { storeBadgerType(it); ListenController.instance.listenMode }
        // yes, no and both map to 1, 2 and 3; none and any unknown value map to 0.
        assertEquals(listOf(1, 2, 3, 0, 0), modes)
    }

    @Test
    fun deviceRegistryGetsDidFromActivation() {
        val did = DeviceRegistry.instance.did
        assertNotNull(did)
        assertTrue(ShadowLog.getLogsForTag("DidManager").any { it.msg == "did ready: $did" })
        ShadowLog.clear()
        // A second fetch keeps the same did and logs it as ready again.
        DeviceRegistry.instance.fetchDid()
        assertEquals(did, DeviceRegistry.instance.did)
        assertTrue(ShadowLog.getLogsForTag("DidManager").any { it.msg == "did ready: $did" })
        assertEquals(java.util.Locale.getDefault().toLanguageTag(), DeviceRegistry.instance.languageTag)
    }
}
