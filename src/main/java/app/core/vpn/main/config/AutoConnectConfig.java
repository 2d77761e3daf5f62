/*
 * Decides whether the app may connect on its own and keeps two daily counters as "millis#count"
 * strings in AppPref. Five values from group "fun_auto_connect" are read through delegates built
 * in the static block. canAutoConnectNow combines them with the install age, the shared
 * autoConnectAllowed flag and the home counter that recordConnectAttempt advances.
 * shouldAutoConnectByLimit reads the enter counter against limits parsed from the JSON setting,
 * and recordAutoConnectAttempt advances that counter.
 */
package app.core.vpn.main.config;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zalnezo.logic.VpnApplication;
import com.zalnezo.logic.main.model.ConnectModel;

import java.util.List;

import org.json.JSONObject;

import app.core.base.feature.util.TimeUtil;
import app.device.AppPref;
import app.remote.config.core.base.RemoteConfigGroup;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;
import kotlin.properties.ReadOnlyProperty;

public final class AutoConnectConfig extends RemoteConfigGroup {

    public static final ReadOnlyProperty activeDaysDelegate;

    public static final ReadOnlyProperty autoConnectSwitchDelegate;

    public static final ReadOnlyProperty delayTimeDelegate;

    public static final ReadOnlyProperty enterAutoConnectDelegate;

    public static final AutoConnectConfig instance;

    public static final ReadOnlyProperty maxTimesDelegate;

    public static final KProperty[] properties;

    /**
     * Static, so all callers share one flag. It starts true, canAutoConnectNow clears it when it
     * grants a connection, and setAutoConnectAllowed can set it again.
     */
    public static boolean autoConnectAllowed = true;

    static {
        // Property references handed to the config delegates
        KProperty[] delegatedProperties = new KProperty[5];
        // The array order fixes the index each getter reads: 0 switch, 1 delay, 2 max times, 3
        // active days, 4 JSON string.
        PropertyReference1Impl autoConnectSwitch = new PropertyReference1Impl(AutoConnectConfig.class, "autoConnectSwitch", "getAutoConnectSwitch()Z", 0);
        Reflection.property1(autoConnectSwitch);
        delegatedProperties[0] = autoConnectSwitch;
        PropertyReference1Impl autoConnectDelayTime = new PropertyReference1Impl(AutoConnectConfig.class, "autoConnectDelayTime", "getAutoConnectDelayTime()I", 0);
        Reflection.property1(autoConnectDelayTime);
        delegatedProperties[1] = autoConnectDelayTime;
        PropertyReference1Impl autoConnectMaxTimes = new PropertyReference1Impl(AutoConnectConfig.class, "autoConnectMaxTimes", "getAutoConnectMaxTimes()I", 0);
        Reflection.property1(autoConnectMaxTimes);
        delegatedProperties[2] = autoConnectMaxTimes;
        PropertyReference1Impl autoConnectActiveDays = new PropertyReference1Impl(AutoConnectConfig.class, "autoConnectActiveDays", "getAutoConnectActiveDays()I", 0);
        Reflection.property1(autoConnectActiveDays);
        delegatedProperties[3] = autoConnectActiveDays;
        PropertyReference1Impl enterAutoConnect = new PropertyReference1Impl(AutoConnectConfig.class, "enterAutoConnect", "getEnterAutoConnect()Ljava/lang/String;", 0);
        Reflection.property1(enterAutoConnect);
        delegatedProperties[4] = enterAutoConnect;
        properties = delegatedProperties;
        AutoConnectConfig autoConnectConfig = new AutoConnectConfig();
        instance = autoConnectConfig;
        autoConnectSwitchDelegate = autoConnectConfig.boolConfig("auto_connect_switch", true);
        delayTimeDelegate = autoConnectConfig.intConfig("auto_connect_delay_time", 3000);
        maxTimesDelegate = autoConnectConfig.intConfig("auto_connect_max_times", 1);
        activeDaysDelegate = autoConnectConfig.intConfig("auto_connect_active_days", 1);
        // An empty default is not valid JSON, so shouldAutoConnectByLimit falls back to an empty
        // object for it.
        enterAutoConnectDelegate = autoConnectConfig.stringConfig("enter_auto_connect", "");
    }

    public AutoConnectConfig() {
        super("fun_auto_connect");
    }

    public final int getAutoConnectActiveDays() {
        return ((Number) activeDaysDelegate.getValue(this, properties[3])).intValue();
    }

    public final int getAutoConnectDelayTime() {
        return ((Number) delayTimeDelegate.getValue(this, properties[1])).intValue();
    }

    public final int getAutoConnectMaxTimes() {
        return ((Number) maxTimesDelegate.getValue(this, properties[2])).intValue();
    }

    public final boolean getAutoConnectSwitch() {
        return ((Boolean) autoConnectSwitchDelegate.getValue(this, properties[0])).booleanValue();
    }

    public final String getEnterAutoConnect() {
        return (String) enterAutoConnectDelegate.getValue(this, properties[4]);
    }

    public final boolean canAutoConnectNow() {
        try {
            // If max times is 0 or less, the switch is off, the shared flag is cleared or the
            // connection is aborted, the method returns false before reading any counter.
            if (getAutoConnectMaxTimes() > 0 && getAutoConnectSwitch() && autoConnectAllowed && !ConnectModel.Companion.getInstance().isConnectionAbort()) {
                if (getAutoConnectActiveDays() > 0) {
                    // A missing package makes getPackageInfo throw, and the outer catch rethrows
                    // that exception to the caller. A null manager or null info gives an install
                    // time of 0, which makes the elapsed days very large, so the day check passes.
                    PackageManager packageManager = VpnApplication.Companion.getApplication().getPackageManager();
                    PackageInfo packageInfo;
                    long firstInstallTime;
                    if (packageManager != null
                            && (packageInfo = packageManager.getPackageInfo("com.fast.free.vpn.candy.proxy", 0)) != null) {
                        firstInstallTime = packageInfo.firstInstallTime;
                    } else {
                        firstInstallTime = 0L;
                    }
                    // Days elapsed since install
                    if ((float) (System.currentTimeMillis() - firstInstallTime) / 86400000L < getAutoConnectActiveDays()) {
                        return false;
                    }
                }
                // A malformed counter string makes the parse throw, and the exception is rethrown.
                // Example: a count of 1 from today with max times 1 returns false, while a record
                // from an earlier day passes whatever its count.
                List<String> parts = StringsKt.split(AppPref.INSTANCE.getHomeAutoConnectCount(), new String[]{"#"}, false, 0);
                long recordTime = Long.parseLong(parts.get(0));
                int count = Integer.parseInt(parts.get(1));
                if (TimeUtil.isToday(recordTime) && count >= getAutoConnectMaxTimes()) {
                    return false;
                }
                // After this, later calls return false until the flag is set again. The counter
                // itself is advanced only by recordConnectAttempt.
                autoConnectAllowed = false;
                return true;
            }
            return false;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void recordAutoConnectAttempt() {
        int count;
        // Every call overwrites the stored time with now. Example: "T#2" with T earlier today
        // becomes "now#3"; with T on an earlier day it becomes "now#1".
        List<String> parts = StringsKt.split(AppPref.INSTANCE.getEnterAutoConnectCount(), new String[]{"#"}, false, 0);
        long recordTime = Long.parseLong(parts.get(0));
        if (TimeUtil.isToday(recordTime)) {
            count = Integer.parseInt(parts.get(1)) + 1;
        } else {
            count = 1;
        }
        AppPref.INSTANCE.setEnterAutoConnectCount(System.currentTimeMillis() + "#" + count);
    }

    public final void recordConnectAttempt() {
        int count;
        List<String> parts = StringsKt.split(AppPref.INSTANCE.getHomeAutoConnectCount(), new String[]{"#"}, false, 0);
        long recordTime = Long.parseLong(parts.get(0));
        if (TimeUtil.isToday(recordTime)) {
            count = Integer.parseInt(parts.get(1)) + 1;
        } else {
            count = 1;
        }
        AppPref.INSTANCE.setHomeAutoConnectCount(System.currentTimeMillis() + "#" + count);
    }

    public final void setAutoConnectAllowed(boolean allowed) {
        autoConnectAllowed = allowed;
    }

    public final boolean shouldAutoConnectByLimit() {
        JSONObject json;
        try {
            String enterAutoConnect = getEnterAutoConnect();
            json = new JSONObject(enterAutoConnect);
        } catch (Exception e) {
            json = new JSONObject();
        }
        // defaultMaxTimes is 1 when the StringsKt.contains check is true, otherwise 0. It is both the
        // "switch" default (true when 1) and the "maxTimes" default.
        int defaultMaxTimes = StringsKt.contains("1.2.3.653", "4", false) ? 1 : 0;
        boolean optBoolean = json.optBoolean("switch", defaultMaxTimes != 0);
        int optInt = json.optInt("maxTimes", defaultMaxTimes);
        // Example: with {"switch":true,"maxTimes":2}, a count of 2 from today returns false, while
        // a count of 1 or an earlier day returns true.
        if (optBoolean && optInt > 0) {
            List<String> parts = StringsKt.split(AppPref.INSTANCE.getEnterAutoConnectCount(), new String[]{"#"}, false, 0);
            long recordTime = Long.parseLong(parts.get(0));
            int count = Integer.parseInt(parts.get(1));
            return !TimeUtil.isToday(recordTime) || count < optInt;
        }
        return false;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable leaves the method unchanged and the
        // declared return value is never produced.
        throw (T) thrown;
    }
}
