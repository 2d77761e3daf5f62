/*
 * Shows a centered yes/no confirmation and reports the choice through the onConfirm callback. The
 * close and cancel buttons pass false and the OK button passes true, and each then dismisses. show
 * and dismiss are guarded so that a finishing activity or an already closed dialog is left alone.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnezo.logic.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDialog extends Dialog {

    public final Context context;

    public final Function1<Boolean, Unit> onConfirm;

    public ConfirmDialog(Context mContext, Function1<? super Boolean, Unit> block) {
        super(mContext, R.style.VpnDialog);
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(block, "block");
        this.context = mContext;
        // The cast narrows the callback's parameter type, which holds because this class only ever
        // invokes it with Boolean values.
        this.onConfirm = (Function1<Boolean, Unit>) block;
    }

    @Override
    public void dismiss() {
        // Makes dismiss idempotent: a second click or call after the dialog has closed does
        // nothing.
        if (isShowing()) {
            super.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        setContentView(R.layout.dialog_confirm);
        WindowManager windowManager;
        Display display = null;
        if (!(window == null || (windowManager = window.getWindowManager()) == null)) {
            display = windowManager.getDefaultDisplay();
        }
        WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
        if (attributes != null) {
            // Stretches the window to the default display width; the attributes are left untouched
            // when there is no window.
            attributes.width = display != null ? display.getWidth() : null;
        }
        // Only outside touches are blocked; the dialog stays cancelable, so the back key can close
        // it without onConfirm being called.
        setCanceledOnTouchOutside(false);

        ((ImageView) findViewById(R.id.btnClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The callback runs before dismiss, so while it runs the dialog is still showing.
                onConfirm.invoke(false);
                dismiss();
            }
        });

        ((TextView) findViewById(R.id.btnCancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onConfirm.invoke(false);
                dismiss();
            }
        });

        ((FrameLayout) findViewById(R.id.btnOk)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onConfirm.invoke(true);
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // Showing on a finishing or destroyed activity cannot attach a window, so the call is
        // skipped; a non-Activity context is always shown.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        super.show();
    }

}
