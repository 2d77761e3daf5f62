/*
 * Drives the wheel feature, fetched from ServiceLocator, under Robolectric. It covers opening the
 * wheel page from the main screen, listing and picking VIP products, flag reads and refresh,
 * stored counters, and finishing a fragment's host activity. Several tests share the "pref_store"
 * preferences and the ProductSelector and ConnectModel singletons, so a test that reads them
 * clears or sets them first. The connect test runs the VPN service by hand from the intent the
 * model started, then idles the main looper so queued state changes land before the asserts.
 */
package app.wheel

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.core.base.feature.wheel.WheelFeature
import app.core.base.feature.wheel.model.WheelProduct
import app.core.sdk.base.locator.ServiceLocator
import app.core.vpn.main.config.ProductSelector
import app.vpn.listen.FeatureFlags
import com.miderex.core.VpnCore
import com.zalnezo.logic.VpnAppService
import com.zalnezo.logic.main.MainActivity
import com.zalnezo.logic.main.model.ConnectModel
import com.zalnezo.logic.main.turnable.ProductActivity
import com.zalnezo.logic.main.turnable.TurntableActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class WheelRouterTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use asks the locator again; the !! fails the test at once if no
     * WheelFeature is registered.
     */
    private val wheel get() = ServiceLocator.get(WheelFeature::class.java)!!
    /**
     * Clears and commits synchronously before returning, so the caller gets an empty store
     * whatever an earlier test left in it.
     */
    private fun prefs() = app.getSharedPreferences("pref_store", 0).also { it.edit().clear().commit() }
    /**
     * Runs every task queued on the paused main looper, which is how posted UI and connection work
     * gets done here.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun openWheelStartsWheelPageAndLogsEntryThenProductPage() {
        ShadowLog.clear()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        wheel.openWheel(main, "home")
        val started = shadowOf(main).nextStartedActivity
        assertEquals(TurntableActivity::class.java.name, started.component!!.className)
        assertTrue(ShadowLog.getLogs().any { it.msg.startsWith("luckywheel_enter") && "(from, normal)" in it.msg })
        // Built from the started intent so the wheel page sees the same extras a real launch would
        // carry.
        val page = Robolectric.buildActivity(TurntableActivity::class.java, started).setup().get()
        page.window.decorView.findViewWithTag<View>("products").performClick()
        assertEquals(ProductActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    @Test
    fun productPageListsProductsAndTapSelects() {
        val page = Robolectric.buildActivity(ProductActivity::class.java).setup().get()
        val rows = listOf(1, 3, 5).map { page.window.decorView.findViewWithTag<TextView>("vip_connection_x$it")!! }
        assertEquals(listOf("1 day VIP  100", "3 days VIP  280", "5 days VIP  450"), rows.map { it.text.toString() })
        // Index 0 of compoundDrawables is the left drawable, so each row must carry an icon beside
        // its text.
        assertTrue(rows.all { it.compoundDrawables[0] != null })
        rows[1].performClick()
        assertEquals(3, ProductSelector.INSTANCE.selectedSku)
        assertEquals("Selected: 3 days VIP", page.window.decorView.findViewWithTag<TextView>("selected").text.toString())
    }

    @Test
    fun selectProductMapsEachIdAndUnknownToZero() {
        val all = wheel.getProducts()
        fun sku(id: String): Int {
            // Only the id varies; an id not among the products, x9 or the empty string, sets
            // selectedSku to 0 instead of keeping the earlier 5.
            wheel.selectProduct(all, WheelProduct(id, 0, "", 0)) {}
            return ProductSelector.INSTANCE.selectedSku
        }
        assertEquals(listOf(1, 5, 0, 0), listOf("vip_connection_x1", "vip_connection_x5", "vip_connection_x9", "").map(::sku))
    }

    @Test
    fun shareTextFillsAppName() {
        assertEquals("Try Arrow, a fast and free VPN!", wheel.shareText)
    }

    @Test
    fun flagsReadTheirOwnStoresAndRefreshSetsOnlyWhileConnected() {
        val prefs = prefs()
        // The store was just cleared, so the missing "wheel_int" key reads as false until it is
        // written below.
        assertFalse(wheel.isWheelIntEnabled)
        prefs.edit().putBoolean("wheel_int", true).commit()
        assertTrue(wheel.isWheelIntEnabled)
        FeatureFlags.INSTANCE.set("wheel_int", false)
        wheel.refreshWheelIfConnected()
        assertFalse(wheel.isWheelEnabled)
        val model = ConnectModel.getInstance()
        // Grants VPN permission straight away so connectServer does not wait on a system dialog.
        model.permissionCallback = { it.trySend(true) }
        model.connectServer(true, false)
        idle()
        // Runs the service the model asked to start, as the system would; without it the state
        // never reaches connected.
        val service = Robolectric.buildService(VpnAppService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        idle()
        assertTrue(model.getState().isConnected())
        wheel.refreshWheelIfConnected()
        VpnCore.stop()
        // The value set by the refresh while connected is still true after the VpnCore.stop() call
        // made before this check.
        assertTrue(wheel.isWheelEnabled)
        service.destroy()
    }

    @Test
    fun storeValuesPersistAndWheelPageShowsThem() {
        prefs().edit().putString("shoora_record", "x5").commit()
        wheel.createStore().apply {
            chanceCount = 2; spinCount = 3; coinCount = 4; rewardCount = 5
            lastSpinTime = 6; lastRewardTime = 7; lastResetTime = 8
        }
        // A second store instance reads back every value, so they are kept in preferences rather
        // than in the first instance.
        wheel.createStore().run {
            assertEquals(listOf<Any>(2, 3, 4, 5, 6L, 7L, 8L, "x5"),
                listOf(chanceCount, spinCount, coinCount, rewardCount, lastSpinTime, lastRewardTime, lastResetTime, record))
        }
        val page = Robolectric.buildActivity(TurntableActivity::class.java).setup().get()
        assertEquals("Chances: 2\nSpins: 3\nCoins: 4", page.window.decorView.findViewWithTag<TextView>("counts").text.toString())
    }

    @Test
    fun fragmentHostFinishedOnlyWhileAttached() {
        for (finish in listOf(wheel::finishHostActivity, wheel::dismissFragmentHost)) {
            val host = Robolectric.buildActivity(TurntableActivity::class.java).setup().get()
            val fm = host.supportFragmentManager
            // Both fragments are added with commitNow so they are attached before one of them is
            // removed.
            val (kept, gone) = List(2) { Fragment().also { f -> fm.beginTransaction().add(f, null).commitNow() } }
            fm.beginTransaction().remove(gone).commitNow()
            // A fragment already removed from its manager must not finish the activity it used to
            // belong to.
            finish(gone)
            assertFalse(host.isFinishing)
            finish(kept)
            assertTrue(host.isFinishing)
        }
    }

    @Test
    fun defaultsRun() {
        val view = View(app)
        // Checks the default implementations: no fragment action is handled, a dialog is built,
        // the given view comes back unchanged and refreshing state does not throw.
        assertFalse(wheel.handleFragmentAction(Fragment(), 1))
        assertNotNull(wheel.createWheelDialog())
        assertSame(view, wheel.attachWheelView(view))
        wheel.refreshWheelState()
    }
}
