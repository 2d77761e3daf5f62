/*
 * Exposes eight remote settings of group "fun_app_base", seven integers and one string, each read
 * through a delegate. The static block fills the property-reference array, then creates the shared
 * instance, then binds each delegate to a key and a default on that instance. Each getter passes
 * its fixed array slot to its delegate and unboxes or casts the result.
 */
package app.core.vpn.main.config;

import app.remote.config.core.base.RemoteConfigGroup;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.properties.ReadOnlyProperty;

public final class BaseConfig extends RemoteConfigGroup {

    public static final ReadOnlyProperty badgerTypeDelegate;

    public static final ReadOnlyProperty checkUpdateCDDelegate;

    public static final ReadOnlyProperty clickGuideDelayDelegate;

    public static final ReadOnlyProperty guideEnterAppTimesDelegate;

    public static final BaseConfig instance;

    public static final ReadOnlyProperty nativeAdStyleDelegate;

    public static final ReadOnlyProperty refreshCDDelegate;

    public static final ReadOnlyProperty splashPageBackToHomeTimeDelegate;

    public static final ReadOnlyProperty splashPageTimeDelegate;

    public static final KProperty[] properties;

    static {
        // Property references handed to the config delegates
        KProperty[] delegatedProperties = new KProperty[8];
        // Index map the getters rely on: 0 splash time, 1 splash back-to-home time, 2 update
        // check, 3 native ad refresh, 4 click guide delay, 5 guide enter-app times, 6 native ad
        // style, 7 badger type. Reordering entries here without changing the getters hands
        // delegates the wrong property.
        PropertyReference1Impl splashPageTime = new PropertyReference1Impl(BaseConfig.class, "splashPageTime", "getSplashPageTime()I", 0);
        Reflection.property1(splashPageTime);
        delegatedProperties[0] = splashPageTime;
        PropertyReference1Impl splashPageBackToHomeTime = new PropertyReference1Impl(BaseConfig.class, "splashPageBackToHomeTime", "getSplashPageBackToHomeTime()I", 0);
        Reflection.property1(splashPageBackToHomeTime);
        delegatedProperties[1] = splashPageBackToHomeTime;
        PropertyReference1Impl checkUpdateCD = new PropertyReference1Impl(BaseConfig.class, "checkUpdateCD", "getCheckUpdateCD()I", 0);
        Reflection.property1(checkUpdateCD);
        delegatedProperties[2] = checkUpdateCD;
        PropertyReference1Impl refreshConnectedNativeAdCD = new PropertyReference1Impl(BaseConfig.class, "refreshConnectedNativeAdCD", "getRefreshConnectedNativeAdCD()I", 0);
        Reflection.property1(refreshConnectedNativeAdCD);
        delegatedProperties[3] = refreshConnectedNativeAdCD;
        PropertyReference1Impl showClickGuideGuideDelayTime = new PropertyReference1Impl(BaseConfig.class, "showClickGuideGuideDelayTime", "getShowClickGuideGuideDelayTime()I", 0);
        Reflection.property1(showClickGuideGuideDelayTime);
        delegatedProperties[4] = showClickGuideGuideDelayTime;
        PropertyReference1Impl showGuideEnterAppTimes = new PropertyReference1Impl(BaseConfig.class, "showGuideEnterAppTimes", "getShowGuideEnterAppTimes()I", 0);
        Reflection.property1(showGuideEnterAppTimes);
        delegatedProperties[5] = showGuideEnterAppTimes;
        PropertyReference1Impl connectedNativeAdStyle = new PropertyReference1Impl(BaseConfig.class, "connectedNativeAdStyle", "getConnectedNativeAdStyle()I", 0);
        Reflection.property1(connectedNativeAdStyle);
        delegatedProperties[6] = connectedNativeAdStyle;
        PropertyReference1Impl desktopBadgerType = new PropertyReference1Impl(BaseConfig.class, "desktopBadgerType", "getDesktopBadgerType()Ljava/lang/String;", 0);
        Reflection.property1(desktopBadgerType);
        delegatedProperties[7] = desktopBadgerType;
        properties = delegatedProperties;
        // The instance must exist before any delegate because each delegate comes from a method on
        // it. The property array is assigned first so it is set before any getter can run.
        BaseConfig baseConfig = new BaseConfig();
        instance = baseConfig;
        // Defaults: both splash times 2000, update check 30, native ad refresh 20, guide delay 2,
        // guide enter-app times 2, native ad style -1 and badger type "none".
        splashPageTimeDelegate = baseConfig.intConfig("splash_page_time", 2000);
        splashPageBackToHomeTimeDelegate = baseConfig.intConfig("splash_page_back_to_home_time", 2000);
        checkUpdateCDDelegate = baseConfig.intConfig("check_update_cd", 30);
        refreshCDDelegate = baseConfig.intConfig("refresh_connected_native_ad_cd", 20);
        clickGuideDelayDelegate = baseConfig.intConfig("click_guide_delay_time", 2);
        // The key says wheel guide, while the getter reading it is getShowGuideEnterAppTimes at
        // slot 5.
        guideEnterAppTimesDelegate = baseConfig.intConfig("show_wheel_guide_enter_app_times", 2);
        nativeAdStyleDelegate = baseConfig.intConfig("connected_native_ad_style", -1);
        badgerTypeDelegate = baseConfig.stringConfig("desktop_badger_type", "none");
    }

    public BaseConfig() {
        super("fun_app_base");
    }

    public final int getCheckUpdateCD() {
        // Slot 2. This getter and the other int getters cast to Number, so each delegate must
        // yield a boxed number.
        return ((Number) checkUpdateCDDelegate.getValue(this, properties[2])).intValue();
    }

    public final int getConnectedNativeAdStyle() {
        return ((Number) nativeAdStyleDelegate.getValue(this, properties[6])).intValue();
    }

    public final String getDesktopBadgerType() {
        // The string getter casts directly and, without a remote value, gets "none" rather than an
        // empty string.
        return (String) badgerTypeDelegate.getValue(this, properties[7]);
    }

    public final int getRefreshConnectedNativeAdCD() {
        return ((Number) refreshCDDelegate.getValue(this, properties[3])).intValue();
    }

    public final int getShowClickGuideGuideDelayTime() {
        return ((Number) clickGuideDelayDelegate.getValue(this, properties[4])).intValue();
    }

    public final int getShowGuideEnterAppTimes() {
        return ((Number) guideEnterAppTimesDelegate.getValue(this, properties[5])).intValue();
    }

    public final int getSplashPageBackToHomeTime() {
        return ((Number) splashPageBackToHomeTimeDelegate.getValue(this, properties[1])).intValue();
    }

    public final int getSplashPageTime() {
        return ((Number) splashPageTimeDelegate.getValue(this, properties[0])).intValue();
    }
}
