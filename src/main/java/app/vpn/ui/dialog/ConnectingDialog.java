/*
 * Shows a non-cancelable dialog that plays a connect animation and then closes itself on a timer.
 * show starts a chain of delayed steps: it begins the speed-up animation, ends it five seconds
 * later and swaps in the finished texts, then dismisses two seconds after that. The animation view
 * is created lazily once and shared by onCreate and every step, and onDismiss runs after each real
 * dismissal.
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
import android.widget.TextView;

import com.zalnezo.logic.R;
import com.zalnezo.logic.main.conn_anim.ConnectAnimInterface;

import app.common.base.util.thread.DelayedRunnerHolder;
import app.vpn.ui.anim.AnimViewFactory;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectingDialog extends Dialog {

    public final Context context;
    public final Function0<Unit> onDismiss;

    /**
     * Holds the view from AnimViewFactory, built on the first getAnimView call, so the same
     * instance is added in onCreate and driven by show.
     */
    public final Lazy animViewLazy;

    public final ConnectAnimInterface getAnimView() {
        return (ConnectAnimInterface) this.animViewLazy.getValue();
    }

    public ConnectingDialog(Context mContext, Function0<Unit> dismissCallback) {
        super(mContext, R.style.VpnDialog);
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(dismissCallback, "dismissCallback");
        this.context = mContext;
        this.onDismiss = dismissCallback;

        this.animViewLazy = LazyKt.lazy(() -> AnimViewFactory.instance.createView(context));
    }

    @Override
    public void dismiss() {
        // On a finishing or destroyed activity nothing is dismissed and onDismiss is not invoked.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        if (isShowing()) {
            // onDismiss fires only when the dialog was showing, so repeated dismiss calls run it
            // at most once per showing.
            super.dismiss();
            onDismiss.invoke();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        setContentView(R.layout.dialog_connecting);
        WindowManager windowManager;
        Display display = null;
        if (!(window == null || (windowManager = window.getWindowManager()) == null)) {
            display = windowManager.getDefaultDisplay();
        }
        WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
        if (attributes != null) {
            // Matches the window width to the default display width.
            attributes.width = display != null ? display.getWidth() : null;
        }
        // With both cancel paths off, only the timed dismissal in show() closes the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        ((FrameLayout) findViewById(R.id.connectAnimViewContainer)).removeAllViews();
        ((FrameLayout) findViewById(R.id.connectAnimViewContainer)).addView(getAnimView());

    }

    @Override
    public void show() {
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        // super.show() runs onCreate the first time, so the animation view is already in its
        // container before any delayed step uses it.
        super.show();

        //动画视图需要时延迟启动
        DelayedRunnerHolder.postDelayed(getAnimView().needsDelayedStart() ? 1200L : 0L, () -> {
            // With needsDelayedStart true, the speed-up starts at 1.2 s, ends at 6.2 s and the
            // dialog closes at 8.2 s; otherwise these happen at 0, 5 and 7 s.
            getAnimView().startSpeedUp();

            //延迟五秒结束加速动画
            DelayedRunnerHolder.postDelayed(5000L, () -> {
                // The two later steps check isShowing, so a dismissal before either one ends the
                // chain and leaves the texts unchanged.
                if (isShowing()) {
                    getAnimView().finishSpeedUp();
                    TextView textView = (TextView) findViewById(R.id.speedUpTips);
                    Intrinsics.checkNotNullExpressionValue(textView, "speedUpTips");
                    textView.setText(getContext().getString(R.string.speed_up_finished));

                    TextView textView2 = (TextView) findViewById(R.id.speedFinishTips);
                    Intrinsics.checkNotNullExpressionValue(textView2, "speedFinishTips");
                    textView2.setVisibility(View.VISIBLE);

                    //延迟两秒关闭窗口
                    DelayedRunnerHolder.postDelayed(2000L, () -> {
                        if (isShowing()) {
                            // This timed dismissal goes through the override above, so onDismiss
                            // runs here too.
                            dismiss();
                        }
                        return Unit.INSTANCE;
                    });
                }
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }
}
