package app.vpn.ui.anim;

import android.content.Context;

import com.zalnezo.logic.main.conn_anim.ArrowConnectStateView;
import com.zalnezo.logic.main.conn_anim.ConnectAnimInterface;
import com.zalnezo.logic.main.conn_anim.ConnectStateView;

import kotlin.jvm.internal.Intrinsics;

public final class AnimViewFactory {

    public static final AnimViewFactory instance = new AnimViewFactory();

    /**
     * The switch is on a constant string's hash, so the branch is fixed. Changing either the
     * literal or the case value switches to ConnectStateView.
     */
    public final ConnectAnimInterface createView(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ConnectAnimInterface view;
        switch ("arrow".hashCode()) {
            case 93090825:
                view = new ArrowConnectStateView(context);
                break;
            default:
                view = new ConnectStateView(context);
                break;
        }

        return view;
    }

}
