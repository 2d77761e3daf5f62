/*
 * The application keeps itself in a static field, tracks activities and registers the app's
 * service implementations in ServiceLocator. onCreate sets the instance first, because getInstance
 * and getApplication throw before that and PrefStore reaches preferences through getApplication.
 * The tracker keeps the latest created or resumed activity for getTopActivity. It also counts
 * started activities, so the single AppStatusListener hears when the app enters and leaves the
 * foreground.
 */
package com.zalnezo.logic

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.os.Bundle
import android.os.Process
import app.core.base.feature.wheel.WheelFeature
import app.core.sdk.base.device.DeviceService
import app.core.sdk.base.locator.ServiceLocator
import app.core.sdk.feature.activation.ActivationService
import app.device.CrashHelper
import app.device.DeviceRegistry
import app.vpn.feature.context.api.ContextProvider
import app.vpn.feature.feedback.api.FeedbackHandler
import app.vpn.feedback.ContextProviderImpl
import app.vpn.feedback.CrashLogger
import app.vpn.feedback.FeedbackLauncher
import app.vpn.listen.ListenController
import app.wheel.WheelRouter
import com.zalnezo.feature.network.publish.config.CrashReporter

class VpnApplication : Application() {

    interface AppStatusListener {
        fun onForeground()
        fun onBackground()
    }

    companion object {
        private var instance: VpnApplication? = null

        fun getInstance(): VpnApplication = instance!!

        fun getApplication(): Application = instance!!
    }

    private var appStatusListener: AppStatusListener? = null
    private var topActivity: Activity? = null
    private var startedActivities = 0

    override fun onCreate() {
        super.onCreate()
        instance = this
        registerActivityLifecycleCallbacks(ActivityTracker())
        // DeviceService is created first because ActivationService is constructed with it.
        val deviceService = DeviceService()
        ServiceLocator.register(DeviceService::class.java, deviceService)
        ServiceLocator.register(ActivationService::class.java, ActivationService(deviceService))
        ServiceLocator.register(FeedbackHandler::class.java, FeedbackLauncher())
        ServiceLocator.register(ContextProvider::class.java, ContextProviderImpl())
        ServiceLocator.register(CrashReporter::class.java, CrashLogger())
        ServiceLocator.register(WheelFeature::class.java, WheelRouter())
        // The setup calls follow the registrations, so any service they look up in ServiceLocator
        // is already present.
        ListenController.instance.setup()
        CrashHelper.init()
        DeviceRegistry.instance.register()
    }

    fun isMainProcess(): Boolean {
        val manager = getSystemService(ActivityManager::class.java)!!
        val pid = Process.myPid()
        // Returns false when the process list is null or has no entry for this pid. It also
        // returns false in a process whose name adds a suffix such as ":remote" to the package
        // name.
        return manager.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName == packageName
    }

    fun getTopActivity(): Activity? = topActivity

    /**
     * Replaces any earlier listener, which then hears only the transitions that come after it is
     * set.
     */
    fun setAppStatusListener(listener: AppStatusListener) {
        appStatusListener = listener
    }

    /** Keeps the top activity and tells the listener when the first activity starts and the last one stops. */
    private inner class ActivityTracker : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            topActivity = activity
        }

        override fun onActivityStarted(activity: Activity) {
            // The post-increment means only the start that moves the count from 0 to 1 reports
            // foreground. For example: A starts (1, foreground), B starts (2), A stops (1), B
            // stops (0, background).
            if (startedActivities++ == 0) appStatusListener?.onForeground()
        }

        override fun onActivityResumed(activity: Activity) {
            topActivity = activity
        }

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {
            if (--startedActivities == 0) appStatusListener?.onBackground()
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            // Clears the reference only if it still holds this activity, so destroying an older
            // one keeps the current top.
            if (topActivity === activity) topActivity = null
        }
    }
}
