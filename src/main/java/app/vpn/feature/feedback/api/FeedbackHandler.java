/*
 * A contract for opening a URL, the FAQ or feedback from a given source, and for giving a title,
 * summary, icon and channel.
 */
package app.vpn.feature.feedback.api;

import android.graphics.drawable.Drawable;

public interface FeedbackHandler {
    void openUrl(String url, String title);

    String getSummary();

    Drawable getIcon();

    String getTitle();

    void openFaq(String from);

    String getChannel();

    void openFeedback(String from);
}
