/*
 * Offers a reconnect after a forced disconnect, in a dialog that only its two buttons close. Both
 * buttons clear the connection abort in ConnectModel before closing. Only OK also runs the
 * onReconnect callback and logs a force_disconnect event, and show logs a separate pop event under
 * the same name.
 */
package app.vpn.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnezo.logic.R;
import com.zalnezo.logic.main.model.ConnectModel;

import app.vpn.core.ui.event.EventTracker;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ForceDisconnectDialog extends Dialog {

    public final Context context;
    public final Function0<Unit> onReconnect;

    public ForceDisconnectDialog(Context mContext, Function0<Unit> onClick) {
        super(mContext, R.style.VpnDialog);
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.context = mContext;
        this.onReconnect = onClick;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Display display;
        WindowManager windowManager;
        Window window = getWindow();
        WindowManager.LayoutParams attributes = null;
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        setContentView(R.layout.dialog_force_disconnect);
        // Looks up the default display through the window's WindowManager and stops at the first
        // null in that chain.
        if (window == null || (windowManager = window.getWindowManager()) == null || (display = windowManager.getDefaultDisplay()) == null) {
            display = null;
        }
        if (window != null) {
            attributes = window.getAttributes();
        }
        if (attributes != null) {
            attributes.width = display != null ? display.getWidth() : null;
        }
        // With cancel off, neither the back key nor an outside touch closes the dialog, so within
        // this class it closes only through its buttons.
        setCancelable(false);
        ((ImageView) findViewById(R.id.btnClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The close button clears the abort state without reconnecting.
                ConnectModel.Companion.getInstance().resetConnectionAbort();
                dismiss();
            }
        });
        ((TextView) findViewById(R.id.btnOk)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ConnectModel.Companion.getInstance().resetConnectionAbort();
                // The abort is cleared before the reconnect callback runs, and the event is logged
                // before dismiss.
                getOnReconnect().invoke();
                EventTracker.instance.logEvent("force_disconnect", TuplesKt.to("act", "fdc_window_reconnect"));
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        // The pop event is logged only when the window is actually shown, not when show returns
        // early for a finishing or destroyed activity.
        super.show();
        EventTracker.instance.logEvent("force_disconnect", TuplesKt.to("act", "fdc_window_pop"));
    }

    public final Function0<Unit> getOnReconnect() {
        return this.onReconnect;
    }
}
