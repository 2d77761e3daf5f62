/*
 * Holds two integer settings that are read through delegates from the remote config group
 * "fun_adctr_ctrl": a dialog switch with default -1 and a showing time with default 1000. The
 * static block first fills the property-reference array, then creates the shared instance, and
 * then builds both delegates from that instance. Each getter passes the matching array slot to its
 * delegate and unboxes the result through Number.
 */
package app.core.vpn.main.config;

import app.remote.config.core.base.RemoteConfigGroup;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.properties.ReadOnlyProperty;

public final class AdCtrConfig extends RemoteConfigGroup {

    public static final ReadOnlyProperty showingDialogSwitchDelegate;

    public static final ReadOnlyProperty showingTimeDelegate;

    public static final AdCtrConfig instance;

    public static final KProperty[] properties;

    static {
        // Property references handed to the config delegates
        KProperty[] delegatedProperties = new KProperty[2];
        // Slot 0 must stay the switch reference because getConnectedAdShowingDialogSwitch reads
        // properties[0], and slot 1 must stay the time reference. Reordering them hands each
        // delegate the other property.
        PropertyReference1Impl switchProperty = new PropertyReference1Impl(AdCtrConfig.class, "connectedAdShowingDialogSwitch", "getConnectedAdShowingDialogSwitch()I", 0);
        Reflection.property1(switchProperty);
        delegatedProperties[0] = switchProperty;
        PropertyReference1Impl timeProperty = new PropertyReference1Impl(AdCtrConfig.class, "connectedAdDialogShowingTime", "getConnectedAdDialogShowingTime()I", 0);
        Reflection.property1(timeProperty);
        delegatedProperties[1] = timeProperty;
        properties = delegatedProperties;
        AdCtrConfig adCtrConfig = new AdCtrConfig();
        instance = adCtrConfig;
        showingDialogSwitchDelegate = adCtrConfig.intConfig("connected_ad_showing_dialog_switch", -1);
        showingTimeDelegate = adCtrConfig.intConfig("connected_ad_dialog_showing_time", 1000);
    }

    public AdCtrConfig() {
        super("fun_adctr_ctrl");
    }

    public final int getConnectedAdDialogShowingTime() {
        return ((Number) showingTimeDelegate.getValue(this, properties[1])).intValue();
    }

    public final int getConnectedAdShowingDialogSwitch() {
        return ((Number) showingDialogSwitchDelegate.getValue(this, properties[0])).intValue();
    }
}
