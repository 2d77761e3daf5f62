/*
 * The service keeps its running instance in current. Between onCreate and onDestroy, its
 * trafficCallback stays in VpnRepository's callbacks. A start command carrying ACTION_CONNECT, as
 * VpnRepository.startVpn sends, starts VpnCore. The notification from showKeepAliveNotification is
 * reposted on each traffic update until showStoppingNotification clears it. All posts share one
 * id, so each replaces the last.
 */
package com.miderex.sdk

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.net.VpnService
import android.widget.RemoteViews
import com.miderex.core.VpnCore
import com.miderex.core.model.Proxy

/**
 * The VPN service the app extends: it starts the engine with the app's routing lists, keeps the
 * keep-alive notification with the app's views, and hands traffic updates to [onNotificationUpdate].
 */
abstract class AppVpnService : VpnService() {

    companion object {
        const val ACTION_CONNECT = "com.miderex.vpnsdk.ACTION_CONNECT"
        private const val CHANNEL_ID = "vpn"
        private const val NOTIFICATION_ID = 1

        /** The running service, if any. */
        @Volatile
        var current: AppVpnService? = null
            private set
    }

    /**
     * Holds the last keep-alive notification. It is null before the first one and after
     * showStoppingNotification, which ends the traffic reposts.
     */
    private var notification: Notification? = null
    /**
     * Counters from the previous update start at 0, so the first update's delta equals the totals
     * it reports.
     */
    private var lastBytesIn = 0L
    private var lastBytesOut = 0L

    private val trafficCallback = object : VpnCallback {
        override fun onVpnStatusUpdate(
            bytesIn: Long?, bytesOut: Long?, statusMsg: String?, statusCode: Int?, interval: Long?,
            peerId: String?, isLatest: Boolean?, time: Long
        ) {
            // Each value is the delta since the last update: for example, bytesIn 5000 then 8000
            // gives download 3000. A null counter is read as 0.
            val download = (bytesIn ?: 0L) - lastBytesIn
            val upload = (bytesOut ?: 0L) - lastBytesOut
            lastBytesIn = bytesIn ?: 0L
            lastBytesOut = bytesOut ?: 0L
            onNotificationUpdate(true, download + upload, upload, download, null, null)
            notification?.let { manager().notify(NOTIFICATION_ID, it) }
        }
    }

    abstract fun getConfigureIntent(): PendingIntent?
    abstract fun getPreloadAdsDomain(): List<String>
    abstract fun getUserWhiteListApps(): List<String>
    abstract fun getUserBlackListApps(): List<String>
    abstract fun getNotUsingProxyApps(): List<String>?
    abstract fun getSmallIcon(): Int
    abstract fun getCustomContentView(settingStat: Boolean): RemoteViews?
    abstract fun getCustomBigContentView(settingStat: Boolean): RemoteViews?
    abstract fun onNotificationUpdate(
        settingStat: Boolean, memory: Long?, upload: Long?, download: Long?, symbol: String?, isSymbolRight: Boolean?
    )

    override fun onCreate() {
        super.onCreate()
        current = this
        VpnRepository.getInstance(this).callbacks.add(trafficCallback)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == ACTION_CONNECT) {
            // Apps that must not go through the tunnel: the user's black list and those not using the proxy.
            val disallowed = getUserBlackListApps() + getNotUsingProxyApps().orEmpty()
            // The proxy's peerId is the first getPreloadAdsDomain entry, or the package name when
            // that list is empty. The white list is passed on unchanged.
            VpnCore.start(Proxy(peerId = getPreloadAdsDomain().firstOrNull() ?: packageName), getUserWhiteListApps(), disallowed)
        }
        // A sticky restart by the system delivers a null intent, so the engine is not started
        // again here.
        return START_STICKY
    }

    override fun onDestroy() {
        VpnRepository.getInstance(this).callbacks.remove(trafficCallback)
        // Clears current only if no newer instance has replaced it.
        if (current === this) current = null
        super.onDestroy()
    }

    open fun showKeepAliveNotification(intent: PendingIntent?, content: String, startNow: Boolean) {
        // The engine's running state reaches both custom views as settingStat.
        val connected = VpnCore.isRunning
        val built = builder()
            .setContentText(content)
            .setContentIntent(intent)
            .setOngoing(true)
            .setCustomContentView(getCustomContentView(connected))
            .setCustomBigContentView(getCustomBigContentView(connected))
            .build()
        notification = built
        // With startNow, the service becomes foreground with this notification; otherwise the
        // posted one is only replaced.
        if (startNow) startForeground(NOTIFICATION_ID, built) else manager().notify(NOTIFICATION_ID, built)
    }

    open fun showStoppingNotification(intent: PendingIntent?) {
        notification = null
        manager().notify(NOTIFICATION_ID, builder().setContentText("Disconnecting…").setContentIntent(intent).build())
    }

    private fun manager() = getSystemService(NotificationManager::class.java)!!

    private fun builder(): Notification.Builder {
        // Runs before every build. Creating an existing channel again does not add a second one.
        manager().createNotificationChannel(NotificationChannel(CHANNEL_ID, "VPN", NotificationManager.IMPORTANCE_LOW))
        return Notification.Builder(this, CHANNEL_ID).setSmallIcon(getSmallIcon())
    }
}
