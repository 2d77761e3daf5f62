/*
 * Backs the FeedbackHandler entry with fixed display data and opens FeedBackActivity over whatever
 * activity the application reports as topmost. The FAQ and feedback paths differ only in the mode
 * string passed to that activity, and when no activity is on top both calls do nothing.
 */
package app.vpn.feedback;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.zalnezo.logic.R;
import com.zalnezo.logic.VpnApplication;
import com.zalnezo.logic.main.FeedBackActivity;

import app.vpn.feature.feedback.api.FeedbackHandler;
import kotlin.jvm.internal.Intrinsics;

public final class FeedbackLauncher implements FeedbackHandler {

    public FeedbackLauncher() {
    }

    @Override
    public void openUrl(String url, String title) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(title, "title");
    }

    @Override
    public String getSummary() {
        return "";
    }

    @Override
    public Drawable getIcon() {
        // Loads the icon from the application's resources on every call, so the application
        // instance has to be set first.
        return VpnApplication.Companion.getInstance().getResources().getDrawable(R.drawable.ic_feedback);
    }

    @Override
    public String getTitle() {
        return "Send Feedback to Example App ";
    }

    @Override
    public void openFaq(String from) {
        Intrinsics.checkNotNullParameter(from, "from");
        Activity activity = VpnApplication.Companion.getInstance().getTopActivity();
        if (activity != null) {
            FeedBackActivity.Companion.start(activity, from, "faq");
        }
    }

    @Override
    public String getChannel() {
        return "xxx";
    }

    @Override
    public void openFeedback(String from) {
        Intrinsics.checkNotNullParameter(from, "from");
        Activity activity = VpnApplication.Companion.getInstance().getTopActivity();
        if (activity != null) {
            FeedBackActivity.Companion.start(activity, from, "feedback");
        }
    }

}
