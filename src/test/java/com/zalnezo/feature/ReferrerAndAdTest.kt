/*
 * Tests install-referrer handling, InstallEntity encoding, waiting for a network, MediaView height
 * capping, NativeAdView visibility callbacks and ad placement parsing and cloning. Broadcasts sent
 * to the application are only delivered once the main looper is idled, which referrerBroadcast and
 * the connectivity lambda do after each send. Connectivity is driven through the
 * ConnectivityManager shadow's active network info.
 */
package com.zalnezo.feature

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import com.google.gson.Gson
import com.fast.free.vpn.candy.proxy.R
import com.zalnezo.feature.ad.mediator.entity.AdPlacement
import com.zalnezo.feature.ad.mediator.entity.AdRequest
import com.zalnezo.feature.ad.mediator.entity.PlacementListEntity
import com.zalnezo.feature.ad.mediator.publish.MediaView
import com.zalnezo.feature.ad.mediator.publish.NativeAdView
import com.zalnezo.feature.ad.mediator.util.NetworkStateHelper
import com.zalnezo.feature.channel.entity.InstallEntity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkInfo
import sdk.core.common.channel.referrer.ReferrerManager

@RunWith(RobolectricTestRunner::class)
class ReferrerAndAdTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Sends the install-referrer action and idles so the receiver has handled it before the caller
     * checks.
     */
    private fun referrerBroadcast(intent: Intent) {
        app.sendBroadcast(intent.setAction("com.android.vending.INSTALL_REFERRER"))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun installReferrerIsKeptAndReported() {
        referrerBroadcast(Intent().putExtra("referrer", "utm_source=gp"))
        assertEquals("utm_source=gp", app.getSharedPreferences("referrer", 0).getString("referrer", null))
        // A broadcast with no referrer extra keeps the stored value but still logs an event with
        // an empty referer.
        referrerBroadcast(Intent())
        assertEquals("utm_source=gp", ReferrerManager.getInstance().referrer)
        assertEquals(listOf("get_gp_refere {referer=utm_source=gp}", "get_gp_refere {referer=}"),
            ShadowLog.getLogsForTag("Analytics").map { it.msg })
    }

    @Test
    fun installEntityRoundTripsAndKeepsOldValues() {
        // Spaces, &, =, backtick and % plus a null field check that both encodings escape and
        // restore every value.
        val e = InstallEntity("p b&c=d`e", null, "c1", "d%1")
        for (back in listOf(InstallEntity.parseV1(e.toV1String()), InstallEntity.parseV2(e.toV2String()))) {
            assertEquals(listOf("p b&c=d`e", null, "c1", "d%1"), listOf(back.pub, back.subpub, back.clickid, back.deepid))
        }
        assertTrue(e.toV1String().startsWith("NMTP:"))
        assertEquals("c1", e.getByKey(InstallEntity.KEY_CLICK_ID))
        assertEquals("", e.getByKey("other"))
        // An empty or null argument keeps the old value, so only subpub and deepid change.
        e.setData("", "s", null, "d2")
        assertEquals(listOf("p b&c=d`e", "s", "c1", "d2"), listOf(e.pub, e.subpub, e.clickid, e.deepid))
    }

    @Test
    fun runsWhenConnectedAtOnceOrOnceAfterBroadcast() {
        val cm = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        var runs = 0
        // Runs at once because the default shadow network is connected.
        NetworkStateHelper.runWhenConnected(app) { runs++ }
        assertEquals(1, runs)
        cm.setActiveNetworkInfo(null)
        NetworkStateHelper.runWhenConnected(app) { runs++ }
        val change = { app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION)); shadowOf(Looper.getMainLooper()).idle() }
        // A change broadcast while still disconnected must not run the waiting action.
        change()
        assertEquals(1, runs)
        cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        change()
        // The second broadcast after reconnecting shows the waiting action runs once and is then
        // dropped.
        change()
        assertEquals(2, runs)
    }

    @Test
    fun mediaViewCapsHeightFromLayoutAttrs() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.cornerRadius, "6px").addAttribute(R.attr.maxHeight, "500px").build()
        val heights = listOf(MediaView(app, attrs), MediaView(app)).map { media ->
            val child = View(app)
            media.addView(child, -1, -1)
            // The child is measured under AT_MOST 300 and 800; with maxHeight 500 the results are
            // 300 and 500, without the attributes 300 and 800.
            listOf(300, 800).map {
                media.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(it, MeasureSpec.AT_MOST))
                child.measuredHeight
            }
        }
        assertEquals(listOf(listOf(300, 500), listOf(300, 800)), heights)
        assertEquals(6, MediaView(app, attrs).cornerRadius)
    }

    @Test
    fun adViewAndEntities() {
        val seen = mutableListOf<Boolean>()
        val ad = NativeAdView(app)
        // Called before any listener is set, so nothing is recorded.
        ad.notifyVisibilityOn()
        ad.setOnAdActionListener { seen += it }
        ad.notifyVisibilityOn()
        ad.notifyVisibilityOff()
        assertEquals(listOf(true, false), seen)

        val json = """{"placements":[{"id":"a","ad_requests":[{"priority":1},{"priority":5},{"priority":3}]},{"wait_time":10}]}"""
        val list = Gson().fromJson(json, PlacementListEntity::class.java).adPlacements
        // Placement a has no wait_time and gets 2000; the second keeps its 10.
        assertEquals(listOf(2000L, 10L), list.map { it.waitTime })
        val src = list[0]
        val copy = src.clone()
        // Sorting puts higher priorities first: 1, 5, 3 becomes 5, 3, 1 in the copy while the
        // source list keeps its order.
        copy.adRequests.sort()
        assertEquals(listOf(5, 3, 1), copy.adRequests.map(AdRequest::priority))
        assertEquals(listOf(1, 5, 3), src.adRequests.map(AdRequest::priority))
        // The clone has its own list but holds the same request objects, so the priority 5 request
        // is shared.
        assertSame(src.adRequests[1], copy.adRequests[0])
        assertEquals("a", copy.id)
        // A missing or empty request list clones to an empty list, not null.
        assertEquals(emptyList<AdRequest>(), list[1].clone().adRequests)
        assertEquals(emptyList<AdRequest>(), AdPlacement().apply { adRequests = mutableListOf() }.clone().adRequests)
    }
}
