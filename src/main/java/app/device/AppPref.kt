/*
 * Keeps app settings, counters and timestamps in one private SharedPreferences file, with each
 * property backed by a typed delegate from PreferenceHolder under a string key and a default. The
 * file is opened lazily on first access, so VpnApplication.getInstance() must already return an
 * instance by then. The current Server is stored as a JSON string and converted on Dispatchers.IO
 * through a suspend save and get pair.
 */
package app.device

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import app.common.storage.pref.delegate.PreferenceHolder
import com.zalnezo.logic.VpnApplication
import com.google.gson.Gson
import com.miderex.sdk.exposed.model.Server
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

object AppPref : PreferenceHolder {

    /**
     * The file is opened only on the first property read or write, and the same instance is reused
     * afterwards.
     */
    private val prefs: SharedPreferences by lazy {
        VpnApplication.getInstance().getSharedPreferences("vpn_app_preference", Context.MODE_PRIVATE)
    }

    override fun sharedPreferences() = prefs

    var kochavaSecondEnterTime: Long by longPref("kochava_second_enter_time", 0L)
    var kochavaFourthEnterTime: Long by longPref("kochava_fourth_enter_time", 0L)

    var needShowNewUserGuide: Boolean by booleanPref("key_show_new_user_guide", true)
    var developerMode: Boolean by booleanPref("key_developer_mode", false)
    var developerBucket: String by stringPref("key_developer_bucket", "")
    var developerCountry: String by stringPref("key_developer_country", "")
    var notificationSwitch: Boolean by booleanPref("key_notification_switch", true)
    var networkAlertSwitch: Boolean by booleanPref("key_network_alert_switch", true)
    /**
     * The default argument is evaluated once, when the object initializes, so an unset key yields
     * that startup time rather than the time of each read.
     */
    var lastNetworkAlertTime: Long by longPref("key_last_network_alert_time", System.currentTimeMillis())
    var networkAlertMaxCount: String by stringPref("key_network_alert_max_count", "0#0")
    var homeAutoConnectCount: String by stringPref("key_home_auto_connect", "0#0")
    var enterAutoConnectCount: String by stringPref("key_enter_auto_connect", "0#0")
    var recentAppList: String by stringPref("key_recent_app_list", "[]")
    var noProxyAppSet: Set<String> by stringSetPref("key_no_proxy_app_set")
    var lastShowRateDialogTime: Long by longPref("key_show_rate_dialog_time")
    var hasRateDialogStarVersion: Int by intPref("key_has_rate_dialog_star_version", 0)
    var premiumUseTime: Int by intPref("key_premium_use_time", 1)
    var premiumUseLeadShowed: Boolean by booleanPref("key_premium_use_lead", false)
    var vpnConnectTimes: Int by intPref("key_vpn_connect_time", 0)
    var enterAppTimes: Int by intPref("key_enter_app_times", 0)
    var hasShowTurntableGuide: Boolean by booleanPref("key_has_show_turntable_guide", false)
    var canShowSpeedTestRedDot: Boolean by booleanPref("key_can_show_st_reddot", true)
    var lastShowUpdateDialogTime: Long by longPref("key_last_show_update_dialog_time", 0L)
    var foregroundLogTime: Long by longPref("key_foreground_log_time", 0L)
    var backgroundLogTime: Long by longPref("key_background_log_time", 0L)

    /**
     * This property is private, so it is reached only through saveCurrentServer and
     * getCurrentServer, and with no default it can read as null.
     */
    private var currentServerJson: String? by stringPref("key_current_server_json")

    suspend fun saveCurrentServer(server: Server?) {
        // Serialization and the preference write run inside Dispatchers.IO, so the
        // caller's context is not used for this work.
        withContext(Dispatchers.IO) {
            // Gson serializes a null server as the text "null", which getCurrentServer later
            // parses back to null.
            currentServerJson = Gson().toJson(server) ?: ""
        }
    }

    suspend fun getCurrentServer(): Server? {
        return withContext(Dispatchers.IO) {
            // A missing key is treated as empty, which skips parsing and returns null.
            val json = currentServerJson ?: ""
            var result: Server? = null
            if (json.isNotEmpty()) {
                // Malformed JSON is logged, and result stays null instead of the exception
                // reaching the caller.
                runCatching {
                    result = Gson().fromJson(json, Server::class.java)
                }.onFailure { Log.e("error", "error", it) }
            }
            result
        }
    }
}
