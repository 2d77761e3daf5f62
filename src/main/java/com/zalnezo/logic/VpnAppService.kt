/*
 * Runs the app's VPN service on top of AppVpnService and supplies the notification, the activity
 * intent behind it and the app lists the base class asks for. onCreate and onStartCommand both
 * post a keep-alive notification. The two RemoteViews returned by getCustomContentView and
 * getCustomBigContentView are kept in fields so that onNotificationUpdate can later refresh their
 * title color, speed text, status string and logo. onCreate also schedules a delayed receiver
 * registration, and onDestroy cancels that job before unregistering. Several notification hooks
 * launch a GlobalScope coroutine on Dispatchers.IO that logs the hook's own name, so the logging
 * runs apart from the calling thread.
 */
package com.zalnezo.logic

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.RemoteViews

import com.zalnezo.logic.main.MainActivity
import com.zalnezo.logic.utils.SystemEventReceiverTemp
import com.fast.free.vpn.candy.proxy.R
import com.miderex.sdk.AppVpnService
import app.device.UiUtils
import app.core.common.util.format.SpeedFormatter

import app.support.logging.base.core.AppLogger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.random.Random

class VpnAppService : AppVpnService(), AppLogger {

	companion object {
		private const val TAG = "vpn-service"
	}
	/**
	 * These fields hold the views most recently handed out by the two getters. They stay null
	 * until those getters run, and onNotificationUpdate skips any view that is still null.
	 */
	private var customContentView: RemoteViews? = null
	private var customBigContentView: RemoteViews? = null
	/**
	 * Holds the handle of the delayed registration coroutine started in onCreate; it is null
	 * before onCreate runs.
	 */
	private var registerJob: Job? = null

	/**
	 * Routes the AppLogger callback to logError and passes the onlyDebug flag through unchanged.
	 */
	override fun log(text: String, exception: Throwable, onlyDebug: Boolean) {
		logError(text, exception, onlyDebug)
	}

	override fun logException(exception: Throwable) {
		reportException(exception)
	}

	override fun getTAG(): String {
		return TAG
	}


	override fun onCreate() {
		super.onCreate()
		try {
			// Posts the notification as soon as the service is created. A failure here is logged
			// so creation is not aborted.
			showKeepAliveNotification(getConfigureIntent(), "", false)
		} catch (e: Exception) {
			logError("error", e)
		}
		// The receiver is registered 10000 ms after onCreate on an IO thread; onDestroy cancels
		// this job so that a service stopped sooner does not register it afterwards.
		registerJob = GlobalScope.launch(Dispatchers.IO) {
			delay(10000)
			SystemEventReceiverTemp.getInstance().register(this@VpnAppService)

		}


	}


	/**
	 * The base call is wrapped in a Throwable catch, which is broader than the Exception catch in
	 * onCreate and onStartCommand, so errors as well as exceptions are logged instead of escaping.
	 */
	override fun showStoppingNotification(intent: PendingIntent?) {
		GlobalScope.launch(Dispatchers.IO) {
			logMethodCall("showStoppingNotification")
		}
		try {
			super.showStoppingNotification(intent)
		} catch (ignored: Throwable) {
			logError("error", ignored)
		}
	}

	override fun showKeepAliveNotification(intent: PendingIntent?, content: String, startNow: Boolean) {
		GlobalScope.launch(Dispatchers.IO) {
			logMethodCall("showKeepAliveNotification")
		}
		try {
			super.showKeepAliveNotification(intent, content, startNow)
		} catch (ignored: Throwable) {
			logError("error", ignored)
		}

	}

	/**
	 * Each call builds a new PendingIntent that opens MainActivity with the extra source = 10010.
	 * CLEAR_TOP together with SINGLE_TOP reuses an existing MainActivity instance rather than
	 * stacking a new one. FLAG_IMMUTABLE stops the holder from changing the intent.
	 */
	override fun getConfigureIntent(): PendingIntent {

		val appIntent = Intent(this, MainActivity::class.java)
		appIntent.putExtra("source", 10010)
		appIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
		return PendingIntent.getActivity(
			this, Random.nextInt(1000), appIntent, PendingIntent.FLAG_IMMUTABLE

		)
	}

	override fun getPreloadAdsDomain(): List<String> {
		return emptyList()
	}

	override fun getUserWhiteListApps(): List<String> {
		return emptyList()
	}

	/**
	 * Returns null here, whereas the two getters above return empty lists.
	 */
	override fun getNotUsingProxyApps(): List<String>? {
		return null
	}

	override fun getSmallIcon(): Int {
		GlobalScope.launch(Dispatchers.IO) {
			logMethodCall("getSmallIcon")
		}
		return R.mipmap.app_icon_small
	}

	override fun getCustomContentView(settingStat: Boolean): RemoteViews? {
		GlobalScope.launch(Dispatchers.IO) {
			logMethodCall("getCustomContentView")
		}
		// Each call builds a new view and replaces the stored one, so later updates go to the most
		// recently returned view.
		customContentView = createDefaultView(settingStat)
		return customContentView
	}

	override fun getCustomBigContentView(settingStat: Boolean): RemoteViews? {
		GlobalScope.launch(Dispatchers.IO) {
			logMethodCall("getCustomBigContentView")
		}
		customBigContentView = createDefaultView(settingStat)
		return customBigContentView
	}

	fun logMethodCall(text: String) {
		log(text)
	}


	override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {


		try {
			// The keep-alive notification is posted again on every start command, before the base
			// class handles it. Exceptions are logged so that the start still reaches super.
			showKeepAliveNotification(getConfigureIntent(), "", false)
		} catch (e: Exception) {
			logError("error", e)
		}

		return super.onStartCommand(intent, flags, startId)
	}

	/**
	 * Edits the stored RemoteViews in place and creates no new views. If neither getter has run
	 * yet, the call does nothing. The speed text is formatted from memory, and a null value is
	 * shown as the formatted 0L.
	 */
	override fun onNotificationUpdate(
		settingStat: Boolean,
		memory: Long?,
		upload: Long?,
		download: Long?,
		symbol: String?,
		isSymbolRight: Boolean?
	) {
		listOf(customContentView, customBigContentView).forEach { contentView ->
			if (contentView != null) {
				// Each view gets its own catch, so a failure on the first view still lets the
				// second one update.
				try {
					if (UiUtils.isDarkMode(this)) {
						contentView.setTextColor(R.id.tvVpnTitle, Color.WHITE)
					} else {
						// 0xFF212121 is an opaque dark grey in ARGB form. Its value, 4280427809,
						// is larger than Int.MAX_VALUE (2147483647), so Kotlin types the literal
						// as Long. toInt() keeps the same 32 bits and yields the negative Int that
						// setTextColor expects.
						contentView.setTextColor(R.id.tvVpnTitle, 0xFF212121.toInt())
					}

					// createDefaultView starts this line as GONE, so the first update is the point
					// where the speed becomes visible.
					contentView.setViewVisibility(R.id.tvVpnSpeed, View.VISIBLE)
					contentView.setTextViewText(
						R.id.tvVpnSpeed, SpeedFormatter.formatSpeed(memory ?: 0L)
					)

					val serName =
						if (settingStat) getString(R.string.ser_is_connected) else getString(R.string.ser_is_disconnect)

					contentView.setTextViewText(R.id.tvServerConnected, serName)
					contentView.setImageViewResource(
						R.id.ivViowLogo, if (settingStat) R.drawable.bg_connect else R.drawable.bg_disconect
					)
				} catch (ignored: Throwable) {
					logError("error", ignored)
				}
			}
		}
	}

	/**
	 * Builds the starting layout with the same title color, status text and logo rules that
	 * onNotificationUpdate applies, except that the speed line stays hidden.
	 */
	fun createDefaultView(settingStat: Boolean): RemoteViews {
		GlobalScope.launch(Dispatchers.IO) {
			logMethodCall("createDefaultView")
		}
		return RemoteViews(packageName, R.layout.notification_layout).apply {
			//设置文字颜色
			if (UiUtils.isDarkMode(this@VpnAppService)) {
				setTextColor(R.id.tvVpnTitle, Color.WHITE)
			} else {
				setTextColor(R.id.tvVpnTitle, 0xFF212121.toInt())
			}

			// The speed line stays hidden until onNotificationUpdate shows it with a value.
			setViewVisibility(R.id.tvVpnSpeed, View.GONE)

			val serName = if (settingStat) getString(R.string.ser_is_connected)
			else getString(R.string.ser_is_disconnect)
			setTextViewText(R.id.tvServerConnected, serName)

			setImageViewResource(
				R.id.ivViowLogo,
				if (settingStat) R.drawable.bg_connect else R.drawable.bg_disconect
			)
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		// The job is cancelled before unregister, so a registration still waiting in its delay
		// cannot run after teardown.
		registerJob?.cancel()
		// Unregister is called whether or not the delayed registration ever ran, for example when
		// the service stops within the first 10000 ms.
		SystemEventReceiverTemp.getInstance().unregister()
	}

	/**
	 * Returns a fixed list of package names to the base class as the blacklist. The list is built
	 * again on each call.
	 */
	override fun getUserBlackListApps() = listOf(
		"com.delphicoder.flud.paid", "com.foossi.bitcloud", "com.frostwire.android", "com.kexmon.bittorent",
		"com.hrsali.movies.browser", "com.biglybt.android.client", "idm.internet.download.manager", "lt.yts",
		"com.amnis", "com.content.magnetsearch", "com.content.magnetsearch", "idm.internet.download.manager.plus",
		"com.asterisklab.tornado", "com.AndroidA.DroiDownloader", "com.technoxyz.android",
		"com.haris.ali.moviedownloader", "movie.tvshow.details", "com.yts.latest_movies", "org.itsasoftware.dast",
		"com.siberianwildapps.tapeer", "idm.internet.download.manager.adm.lite", "reminder.todo.list.com",
		"com.techbii.seedr", "net.yupol.transmissionremote.app", "org.equeim.tremotesf", "com.fahad.ali.movies",
		"org.transdroid.lite", "org.freedownloadmanager.fdm", "org.jsp.wide", "com.kevinforeman.nzb360",
		"mx.yts.sabinapp.yify", "app1337xfree.movies.tvseries.music.free.app.nw", "org.viento.breeze",
		"org.acestream.media", "com.resilio.sync", "cn.rootvip.download", "org.viento.probreeze",
		"com.emilcodes.yts_browser", "com.gianlu.aria2app", "com.ytsmoviedownload.moviedownloader",
		"com.movie.skd.downloader", "com.ss.video", "com.portcase.player.android", "com.movie.hd.movies",
		"org.acestream.media.atv", "com.masterwok.shrimplesearch", "app.no.ytsnoads", "com.neogb.rtac",
		"com.tutor93.tovplay", "movie.show.moviedownloader", "free.freemovies.moviedownloader.yts", "com.uzbeckyi.gambit",
		"nl.timkatgert.nzbmanager", "com.rsa.transgui", "com.kexmon.theMovieApp", "com.flowapp.tvmagnet",
		"demo.magnet.glitter", "com.rsa.transguip", "com.gbsoft.transmission", "com.downloadmanager.moviedownloader",
		"com.sg.moviesindex", "cili.niao.search.bt.ci.li", "com.redhat.movie_downloader", "com.flowapp.tvmagnet2",
		"com.horizonhigh.webseriesdownloader", "com.efs.movietime", "com.sancel.vlmediaplayer", "com.revolgenx.lemillion",
		"Bitport.io", "io.bitport.app", "topl.app.player.android", "com.logiclooper.idm",
		"com.rubycell.apps.internet.download.manager", "com.skaytouch.skydownloader", "idm.full.free",
		"com.appybuilder.ideaberry0.tolink", "it.emrc.android", "com.internet.delivered", "com.ap.transmission.btc",
		"com.box.video.downloader", "org.dkf.jmule", "org.dkfsoft.AndroidMuleFree", "org.dkfsoft.AMule",
		"org.anacletus.geted2k", "com.devwom.amldonkey", "org.genux.muledroid", "zerolab.android.pdown",
		"com.delphicoder.flud", "com.vuze.android.remote", "com.haris.coding.muvi"
	)

}
