/*
 * Robolectric tests for the remote config groups, the auto-connect gate and AppPref. Each config
 * group is a JSON string stored under its group name in the "remote_config" preference file; the
 * tests check defaults, newly stored values and the fallback on bad JSON. The auto-connect checks
 * cover a one-time allowance, daily counters kept as "time#count", install age and the model's
 * abort flag. The preference checks cover defaults, raw storage keys and a server saved as JSON.
 */
package app.core.vpn.main.config

import android.util.Log
import app.device.AppPref
import com.miderex.sdk.exposed.model.Server
import com.zalnezo.logic.main.model.ConnectModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ConfigTest {
    private val app = RuntimeEnvironment.getApplication()
    private val auto = AutoConnectConfig.instance
    /**
     * Set 24 hours back, which always falls on the previous day, so counters bound to the day
     * treat it as an earlier day.
     */
    private val yesterday = System.currentTimeMillis() - 86_400_000L

    /**
     * JUnit builds a new instance for each test, so every test starts with cleared preferences and
     * auto connect allowed.
     */
    init {
        AppPref.sharedPreferences().edit().clear().commit()
        auto.setAutoConnectAllowed(true)
    }

    private fun store(group: String, json: String) {
        // commit writes synchronously, so the next read sees the group; mode 0 is MODE_PRIVATE.
        app.getSharedPreferences("remote_config", 0).edit().putString(group, json).commit()
    }

    @Test
    fun groupsReadTheirStoredValuesElseDefaults() {
        assertEquals(listOf(2000, 2000, 30, 20, 2, 2, -1), BaseConfig.instance.run {
            listOf(splashPageTime, splashPageBackToHomeTime, checkUpdateCD, refreshConnectedNativeAdCD,
                showClickGuideGuideDelayTime, showGuideEnterAppTimes, connectedNativeAdStyle)
        })
        assertEquals("none", BaseConfig.instance.desktopBadgerType)
        assertEquals(-1 to 1000, AdCtrConfig.instance.run { connectedAdShowingDialogSwitch to connectedAdDialogShowingTime })
        // Some JSON keys differ from the property names; for example, click_guide_delay_time feeds
        // showClickGuideGuideDelayTime.
        store("fun_app_base", """{"splash_page_time":1,"splash_page_back_to_home_time":2,"check_update_cd":3,
            "refresh_connected_native_ad_cd":4,"click_guide_delay_time":5,"show_wheel_guide_enter_app_times":6,
            "connected_native_ad_style":7,"desktop_badger_type":"both"}""")
        store("fun_adctr_ctrl", """{"connected_ad_showing_dialog_switch":1,"connected_ad_dialog_showing_time":9}""")
        store("fun_auto_connect", """{"auto_connect_switch":false,"auto_connect_delay_time":8,"auto_connect_max_times":4,
            "auto_connect_active_days":0,"enter_auto_connect":"x"}""")
        // The new values show up on the same instances, so the groups read storage on each access
        // rather than once.
        assertEquals(listOf(1, 2, 3, 4, 5, 6, 7), BaseConfig.instance.run {
            listOf(splashPageTime, splashPageBackToHomeTime, checkUpdateCD, refreshConnectedNativeAdCD,
                showClickGuideGuideDelayTime, showGuideEnterAppTimes, connectedNativeAdStyle)
        })
        assertEquals("both", BaseConfig.instance.desktopBadgerType)
        assertEquals(1 to 9, AdCtrConfig.instance.run { connectedAdShowingDialogSwitch to connectedAdDialogShowingTime })
        assertEquals(listOf<Any>(false, 8, 4, 0, "x"), auto.run {
            listOf(autoConnectSwitch, autoConnectDelayTime, autoConnectMaxTimes, autoConnectActiveDays, enterAutoConnect)
        })
        store("fun_auto_connect", "not json")
        // Unparseable JSON brings back the group's defaults: switch true, delay 3000.
        assertEquals(true to 3000, auto.autoConnectSwitch to auto.autoConnectDelayTime)
    }

    @Test
    fun autoConnectPassesOnceUntilAllowedAgain() {
        // A pass uses up the allowance until setAutoConnectAllowed(true) grants it again; a count
        // of 5 dated yesterday does not block the new pass.
        assertTrue(auto.canAutoConnectNow())
        assertFalse(auto.canAutoConnectNow())
        auto.setAutoConnectAllowed(true)
        AppPref.homeAutoConnectCount = "$yesterday#5"
        assertTrue(auto.canAutoConnectNow())
    }

    @Test
    fun autoConnectRefusedBySwitchMaxTimesAbortInstallAgeAndTodaysCount() {
        fun refusedWith(config: String): Boolean {
            store("fun_auto_connect", config)
            // Refused calls leave the allowance in place, and the final passing call relies on
            // that.
            return !auto.canAutoConnectNow()
        }
        assertTrue(refusedWith("""{"auto_connect_switch":false}"""))
        assertTrue(refusedWith("""{"auto_connect_max_times":0}"""))
        // Under default settings, one attempt already recorded today is enough to refuse.
        AppPref.homeAutoConnectCount = "${System.currentTimeMillis()}#1"
        assertTrue(refusedWith("{}"))
        AppPref.homeAutoConnectCount = "0#0"
        // An install time of now means zero days since install, short of the one day the next
        // config requires.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).firstInstallTime = System.currentTimeMillis()
        assertTrue(refusedWith("""{"auto_connect_active_days":1}"""))
        val model = ConnectModel.getInstance()
        // connectServer sets Connecting before it launches, so the abort right after finds a
        // pending connect and raises the abort flag.
        model.connectServer(true, false)
        model.abortConnectIfNeed()
        assertTrue(refusedWith("""{"auto_connect_active_days":0}"""))
        model.resetConnectionAbort()
        assertFalse(refusedWith("""{"auto_connect_active_days":0}"""))
    }

    @Test
    fun attemptsCountUpTodayAndRestartOnAnotherDay() {
        // Two attempts on one day count up to 2; a counter dated yesterday restarts at 1, however
        // high it was.
        auto.recordConnectAttempt()
        auto.recordConnectAttempt()
        assertTrue(AppPref.homeAutoConnectCount.endsWith("#2"))
        AppPref.enterAutoConnectCount = "$yesterday#7"
        auto.recordAutoConnectAttempt()
        assertTrue(AppPref.enterAutoConnectCount.endsWith("#1"))
    }

    @Test
    fun enterLimitReadsSwitchAndMaxTimes() {
        // enter_auto_connect holds a JSON string, with switch and maxTimes, inside the group's
        // JSON.
        store("fun_auto_connect", """{"enter_auto_connect":"{\"switch\":true,\"maxTimes\":2}"}""")
        AppPref.enterAutoConnectCount = "${System.currentTimeMillis()}#1"
        // A count of 1 today is below 2 and passes; 2 reaches the limit; the same 2 dated
        // yesterday counts as a new day.
        assertTrue(auto.shouldAutoConnectByLimit())
        AppPref.enterAutoConnectCount = "${System.currentTimeMillis()}#2"
        assertFalse(auto.shouldAutoConnectByLimit())
        AppPref.enterAutoConnectCount = "$yesterday#2"
        assertTrue(auto.shouldAutoConnectByLimit())
        store("fun_auto_connect", """{"enter_auto_connect":"{\"switch\":false,\"maxTimes\":2}"}""")
        assertFalse(auto.shouldAutoConnectByLimit())
        store("fun_auto_connect", """{"enter_auto_connect":"broken"}""")
        // Unlike a broken group, a broken inner value refuses rather than falling back to a
        // passing default.
        assertFalse(auto.shouldAutoConnectByLimit())
    }

    @Test
    fun preferencesPersistAndReadDefaults() {
        assertEquals(listOf<Any>(true, 0, 1, "0#0", emptySet<String>(), 0L), AppPref.run {
            listOf(networkAlertSwitch, enterAppTimes, premiumUseTime, homeAutoConnectCount, noProxyAppSet, lastShowRateDialogTime)
        })
        AppPref.networkAlertSwitch = false
        AppPref.enterAppTimes = 3
        AppPref.developerCountry = "de"
        AppPref.noProxyAppSet = setOf("a")
        AppPref.kochavaSecondEnterTime = 5L
        // The values are read back raw, so these assertions also fix the storage key and type that
        // each property uses.
        val stored = AppPref.sharedPreferences()
        assertEquals(listOf<Any?>(false, 3, "de", setOf("a"), 5L), listOf(
            stored.getBoolean("key_network_alert_switch", true), stored.getInt("key_enter_app_times", 0),
            stored.getString("key_developer_country", ""), stored.getStringSet("key_no_proxy_app_set", null),
            stored.getLong("kochava_second_enter_time", 0)
        ))
    }

    @Test
    fun currentServerRoundTripsAndMalformedGivesNull() = runBlocking {
        assertNull(AppPref.getCurrentServer())
        val server = Server("s1", "127.0.0.1", 443, "DE")
        AppPref.saveCurrentServer(server)
        assertEquals(server, AppPref.getCurrentServer())
        // Malformed JSON reads as null and is logged at error level under the tag "error".
        AppPref.sharedPreferences().edit().putString("key_current_server_json", "{broken").commit()
        assertNull(AppPref.getCurrentServer())
        assertTrue(ShadowLog.getLogsForTag("error").any { it.type == Log.ERROR })
    }
}
