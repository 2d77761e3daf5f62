/*
 * Checks the feedback module: the handler's icon and its FAQ and feedback launches, the
 * upload-path request against a local FeedbackServer, and the image view and shape helpers.
 * Launches are read from the application shadow, not the activity's, and they only happen while an
 * activity is on top.
 */
package com.zalnezo.feature

import android.graphics.drawable.GradientDrawable
import app.core.sdk.base.locator.ServiceLocator
import app.vpn.feature.feedback.api.FeedbackHandler
import com.zalnezo.feature.feedback.activity.FAQActivity
import com.zalnezo.feature.feedback.activity.FeedbackActivity
import com.zalnezo.feature.feedback.fragment.FeedbackBaseFragment
import com.zalnezo.feature.feedback.network.FeedbackRequestApi
import com.zalnezo.feature.feedback.stub.FeedbackServer
import com.zalnezo.feature.feedback.widget.FeedbackImageView
import com.zalnezo.logic.main.MainActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun opensFaqAndFeedbackPagesOnlyWithTopActivity() {
        val handler = ServiceLocator.get(FeedbackHandler::class.java)
        assertEquals(com.zalnezo.logic.R.drawable.ic_feedback, shadowOf(handler.icon).createdFromResId)
        // Keeps the controller so the activity can be torn down later, leaving no top activity.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        handler.openFaq("menu")
        var intent = shadowOf(app).nextStartedActivity
        assertEquals(FAQActivity::class.java.name, intent.component!!.className)
        assertEquals("menu", intent.getStringExtra("from"))
        handler.openFeedback("home")
        intent = shadowOf(app).nextStartedActivity
        assertEquals(FeedbackActivity::class.java.name, intent.component!!.className)
        assertEquals("home", intent.getStringExtra("from"))
        main.pause().stop().destroy()
        handler.openFaq("menu")
        handler.openFeedback("menu")
        // With the main activity destroyed there is no top activity, so neither call starts
        // anything.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun uploadPathComesFromFeedbackServer() {
        val server = FeedbackServer(0)
        // Points the API at the local server through a system property; clearing the cached api
        // next makes INSTANCE build a client for that host.
        System.setProperty("feedback.host", server.start())
        FeedbackRequestApi.api = null
        try {
            val body = FeedbackRequestApi.INSTANCE.requestApi.getUploadTempPath("check", "log 1.zip").execute().body()!!
            assertEquals("log 1.zip", body.data.filename)
            // The space in the file name must survive the request and come back in both the
            // filename and the upload URL.
            assertTrue(body.data.url_put.endsWith("upload/log 1.zip"))
        } finally {
            server.stop()
            // Cleared again so later tests do not reuse a client bound to the stopped server.
            FeedbackRequestApi.api = null
        }
    }

    @Test
    fun imageViewInflatesAndFragmentHelpersWork() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.src, "@drawable/ic_feedback").build()
        val view = android.view.LayoutInflater.from(app).createView(FeedbackImageView::class.java.name, null, attrs)
        assertNotNull((view as FeedbackImageView).drawable)
        val fragment = object : FeedbackBaseFragment() {}
        // Radius 0 yields a plain rectangle with square corners.
        val plain = fragment.getRectangleShapeDrawable(0xff00ff00.toInt(), 0)
        assertEquals(0f, plain.cornerRadius, 0f)
        // Only the shape, colour, radius 8 and width 40 are checked here; the other two numbers go
        // through unchecked.
        val round = fragment.getShapeDrawable(GradientDrawable.OVAL, 0xff0000ff.toInt(), 8, 0, 2, 40)
        assertEquals(GradientDrawable.OVAL, round.shape)
        assertEquals(8f, round.cornerRadius, 0f)
        assertEquals(40, round.intrinsicWidth)
        assertEquals(0xff0000ff.toInt(), round.color!!.defaultColor)
        assertTrue(fragment.getStatusBarHeight(app) > 0)
    }
}
