package app.vpn.ui.anim;

import android.content.Context;

import com.zalnezo.logic.main.conn_anim.ArrowConnectStateView;
import com.zalnezo.logic.main.conn_anim.ConnectAnimInterface;
import com.zalnezo.logic.main.conn_anim.ConnectStateView;

import kotlin.jvm.internal.Intrinsics;

public final class AnimViewFactory {

    public static final AnimViewFactory instance = new AnimViewFactory();

    /**
     * The switch is on a constant string, so the branch is fixed. Changing either the literal or
     * the case label switches to ConnectStateView.
     */
    public final ConnectAnimInterface createView(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ConnectAnimInterface view;
        switch ("arrow") {
            case "arrow":
                view = new ArrowConnectStateView(context);
                break;
            default:
                view = new ConnectStateView(context);
                break;
        }

        return view;
    }

}
