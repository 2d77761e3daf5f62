/*
 * Declares the wheel's operations: opening its screens, reporting whether it is enabled, and
 * supplying its store, products, dialog and share text. It also covers selecting a product and
 * handing the resulting list to a callback. DefaultImpls holds fallback bodies that take the
 * feature as their first argument. VpnApplication registers WheelRouter in ServiceLocator under
 * this interface.
 */
package app.core.base.feature.wheel;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.List;

import app.core.base.common.view.widget.dialog.DialogBuilder;
import app.core.base.feature.wheel.model.WheelProduct;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The lucky wheel's API.
 */
public interface WheelFeature {
    boolean handleFragmentAction(Fragment fragment, int action);

    WheelStoreApi createStore();

    boolean isWheelEnabled();

    boolean isWheelIntEnabled();

    void openWheel(Activity activity, String source);

    void openProductPage(Activity activity, String source);

    void finishHostActivity(Fragment fragment);

    DialogBuilder createWheelDialog();

    List<WheelProduct> getProducts();

    View attachWheelView(View src);

    void dismissFragmentHost(Fragment fragment);

    void refreshWheelIfConnected();

    String getShareText();

    void refreshWheelState();

    void selectProduct(List<WheelProduct> all, WheelProduct product, Function1<? super List<WheelProduct>, Unit> callback);

    /**
     * Fallbacks: no fragment action is handled, and each dialog request gets a new empty
     * DialogBuilder. The source view comes back unchanged, and refreshing the state does nothing.
     */
    final class DefaultImpls {
        public static boolean handleFragmentAction(WheelFeature feature, Fragment fragment, int action) {
            return false;
        }

        public static DialogBuilder createWheelDialog(WheelFeature feature) {
            return new DialogBuilder();
        }

        public static View attachWheelView(WheelFeature feature, View src) {
            return src;
        }

        public static void refreshWheelState(WheelFeature feature) {
        }
    }
}
