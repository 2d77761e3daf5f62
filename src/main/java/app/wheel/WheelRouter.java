/*
 * Implements WheelFeature for the host app. It opens the wheel and product screens, supplies the
 * product list and share text, and maps a chosen product to a number for ProductSelector.
 * isWheelEnabled reads the "wheel_int" key from FeatureFlags, which refreshWheelIfConnected sets
 * while connected. isWheelIntEnabled reads a "wheel_int" boolean from PrefStore, a different
 * class. Several methods forward to the interface's DefaultImpls. The nested WheelStore forwards
 * every counter and timestamp the same way and returns four fixed strings.
 */
package app.wheel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalnezo.logic.R;
import com.zalnezo.logic.VpnApplication;
import com.zalnezo.logic.main.model.ConnectModel;
import com.zalnezo.logic.main.turnable.ProductActivity;
import com.zalnezo.logic.main.turnable.TurntableActivity;

import java.util.ArrayList;
import java.util.List;

import app.core.base.common.data.local.kv.PrefStore;
import app.core.base.common.view.widget.dialog.DialogBuilder;
import app.core.base.feature.wheel.WheelFeature;
import app.core.base.feature.wheel.WheelStoreApi;
import app.core.base.feature.wheel.model.WheelProduct;
import app.vpn.listen.FeatureFlags;
import app.core.vpn.main.analytics.Analytics;
import app.core.vpn.main.config.ProductSelector;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WheelRouter implements WheelFeature {

    @Override
    public boolean handleFragmentAction(Fragment fragment, int action) {
        // A Java class implementing a Kotlin interface must call DefaultImpls explicitly to run
        // the interface's default body. The other DefaultImpls calls in this file work the same
        // way.
        return WheelFeature.DefaultImpls.handleFragmentAction(this, fragment, action);
    }

    @Override
    public WheelStoreApi createStore() {
        // A new store on each call; WheelStore has no fields, so separate instances carry no
        // separate state of their own.
        return new WheelStore();
    }

    @Override
    public boolean isWheelEnabled() {
        return FeatureFlags.INSTANCE.isSet("wheel_int");
    }

    @Override
    public boolean isWheelIntEnabled() {
        return PrefStore.getBoolean("wheel_int", false);
    }

    @Override
    public void openWheel(Activity activity, String source) {
        Intent intent = new Intent(activity, TurntableActivity.class);
        activity.startActivity(intent);
        // The event is logged after the activity start is requested, always with from set to
        // "normal".
        Analytics.INSTANCE.logEvent("luckywheel_enter", "luckywheel_shop", TuplesKt.to("from", "normal"));
    }

    @Override
    public void openProductPage(Activity activity, String source) {
        activity.startActivity(new Intent(activity, ProductActivity.class));
    }

    @Override
    public void finishHostActivity(Fragment fragment) {
        // getActivity is null when the fragment is detached, and then nothing is finished.
        // dismissFragmentHost behaves identically.
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public DialogBuilder createWheelDialog() {
        return WheelFeature.DefaultImpls.createWheelDialog(this);
    }

    @Override
    public List<WheelProduct> getProducts() {
        // Each product gets an id, a drawable, a localized duration text and a number: 100, 280 or
        // 450. The ids must match the cases in selectProduct, or that product maps to 0.
        List<WheelProduct> products = new ArrayList<>();

        String x1Duration = VpnApplication.Companion.getApplication().getString(R.string.product_vip_1);
        products.add(new WheelProduct("vip_connection_x1", R.drawable.product_dialog_1, x1Duration, 100));

        String x3Duration = VpnApplication.Companion.getApplication().getString(R.string.product_vip_3);
        products.add(new WheelProduct("vip_connection_x3", R.drawable.product_dialog_3, x3Duration, 280));

        String x5Duration = VpnApplication.Companion.getApplication().getString(R.string.product_vip_5);
        products.add(new WheelProduct("vip_connection_x5", R.drawable.product_dialog_5, x5Duration, 450));
        return products;
    }

    @Override
    public View attachWheelView(View src) {
        // The default body runs first, then the same view object is returned.
        WheelFeature.DefaultImpls.attachWheelView(this, src);
        return src;
    }

    @Override
    public void dismissFragmentHost(Fragment fragment) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void refreshWheelIfConnected() {
        // This only ever sets the flag to true; when the state is not connected, nothing changes.
        if (ConnectModel.Companion.getInstance().getState().isConnected()) {
            FeatureFlags.INSTANCE.set("wheel_int", true);
        }
    }

    @Override
    public String getShareText() {
        // App name assembled at runtime: capitalised first letter, lower-case rest
        String head = "a";
        String upperCase = head.toUpperCase();
        String tail = "rrow";
        String lowerCase = tail.toLowerCase();
        // The assembled name is the format argument of share_app. toUpperCase and toLowerCase
        // without a locale use the default locale.
        String shareText = VpnApplication.Companion.getApplication().getString(R.string.share_app, upperCase + lowerCase);
        return shareText;
    }

    @Override
    public void refreshWheelState() {
        WheelFeature.DefaultImpls.refreshWheelState(this);
    }

    @Override
    public void selectProduct(List<WheelProduct> all, WheelProduct product, Function1<? super List<WheelProduct>, Unit> callback) {
        int skuId;
        // Maps the product id to its connection multiplier. Example: "vip_connection_x3" gives 3.
        // Any unlisted id gives 0, and 0 is still passed to select.
        switch (product.getId()) {
            case "vip_connection_x1":
                skuId = 1;
                break;
            case "vip_connection_x3":
                skuId = 3;
                break;
            case "vip_connection_x5":
                skuId = 5;
                break;
            default:
                skuId = 0;
        }
        // The number chosen by the switch, including 0 for an unlisted id, is the only value
        // handed on to select.
        ProductSelector.INSTANCE.select(skuId);
    }

    /**
     * Has no fields. Each count and time getter or setter forwards to WheelStoreApi.DefaultImpls,
     * so where those values are stored is decided by the defaults. Only the two ad keys, the base
     * address and the app tag are fixed here.
     */
    public static final class WheelStore implements WheelStoreApi {
        @Override
        public int getChanceCount() {
            return WheelStoreApi.DefaultImpls.getChanceCount(this);
        }

        @Override
        public void setLastRewardTime(long time) {
            WheelStoreApi.DefaultImpls.setLastRewardTime(this, time);
        }

        @Override
        public int getSpinCount() {
            return WheelStoreApi.DefaultImpls.getSpinCount(this);
        }

        @Override
        public long getLastSpinTime() {
            return WheelStoreApi.DefaultImpls.getLastSpinTime(this);
        }

        @Override
        public int getCoinCount() {
            return WheelStoreApi.DefaultImpls.getCoinCount(this);
        }

        @Override
        public long getLastRewardTime() {
            return WheelStoreApi.DefaultImpls.getLastRewardTime(this);
        }

        @Override
        public int getRewardCount() {
            return WheelStoreApi.DefaultImpls.getRewardCount(this);
        }

        @Override
        public long getLastResetTime() {
            return WheelStoreApi.DefaultImpls.getLastResetTime(this);
        }

        @Override
        public String getRecord() {
            return WheelStoreApi.DefaultImpls.getRecord(this);
        }

        @Override
        public void setChanceCount(int count) {
            WheelStoreApi.DefaultImpls.setChanceCount(this, count);
        }

        @Override
        public void setSpinCount(int count) {
            WheelStoreApi.DefaultImpls.setSpinCount(this, count);
        }

        @Override
        public void setCoinCount(int count) {
            WheelStoreApi.DefaultImpls.setCoinCount(this, count);
        }

        @Override
        public void setRewardCount(int count) {
            WheelStoreApi.DefaultImpls.setRewardCount(this, count);
        }

        @Override
        public void setLastSpinTime(long time) {
            WheelStoreApi.DefaultImpls.setLastSpinTime(this, time);
        }

        @Override
        public void setLastResetTime(long time) {
            WheelStoreApi.DefaultImpls.setLastResetTime(this, time);
        }

        @Override
        public String getRewardAdKey() {
            // Reward ad key; the native ad key below is a separate constant.
            return "wheel_rwd";
        }

        @Override
        public String getBaseUrl() {
            return "https://api.vpn-service.example";
        }

        @Override
        public String getAppTag() {
            return "shoora";
        }

        @Override
        public String getNativeAdKey() {
            return "wheel_nat";
        }
    }
}
