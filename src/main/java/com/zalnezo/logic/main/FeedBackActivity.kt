package com.zalnezo.logic.main

import android.app.Activity
import android.content.Intent
import com.zalnezo.feature.feedback.activity.FAQActivity
import com.zalnezo.feature.feedback.activity.FeedbackActivity

/** Entry to the feedback feature: opens its FAQ or feedback page. */
class FeedBackActivity {
    companion object {
        fun start(activity: Activity, from: String, tab: String) {
            val page = if (tab == "faq") FAQActivity::class.java else FeedbackActivity::class.java
            activity.startActivity(Intent(activity, page).putExtra("from", from))
        }
    }
}
