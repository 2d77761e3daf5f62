/*
 * Covers application classes and small helpers: first-launch time storage, the feedback
 * application singleton, ServiceFactory and SigninEntity copying, home-list scroll events,
 * IgnoreThrowableAction and ConnectStateMapping. The two application tests set the Robolectric
 * application class through @Config, so its onCreate has already run once before the test body
 * starts.
 */
package com.zalnezo.feature

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.service.di.Config
import app.service.di.Service
import app.service.di.ServiceFactory
import app.vpn.ui.ConnectStateMapping
import app.vpn.ui.IgnoreThrowableAction
import com.google.android.gms.internal.ads.zzbbx
import com.zalnezo.feature.activation.publish.entity.DidEntity
import com.zalnezo.feature.activation.publish.entity.SigninEntity
import com.zalnezo.feature.ad.remote.config.AdInterstitialApplication
import com.zalnezo.feature.feedback.FeedbackApplication
import com.zalnezo.logic.main.HomeScrollListener
import com.zalnezo.logic.main.model.ConnectModel.ConnectStatus
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config as RConfig
import org.robolectric.shadows.ShadowLog
import sdk.core.base.lib.config.store.pref.ConfigPreferences

@RunWith(RobolectricTestRunner::class)
class ModuleTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    @RConfig(application = AdInterstitialApplication::class)
    fun adApplicationStoresFirstTimeOnFirstLaunchOnly() {
        assertTrue(app is AdInterstitialApplication)
        val prefs = ConfigPreferences.Companion
        // Set by the onCreate that ran at start-up, because the store began empty.
        assertTrue(prefs.getLong("CONFIG_FIRST_TIME", 0) > 0)
        prefs.putLong("CONFIG_FIRST_TIME", 5)
        // A fresh onCreate must not overwrite a value already stored.
        AdInterstitialApplication().onCreate()
        assertEquals(5L, prefs.getLong("CONFIG_FIRST_TIME", 0))
        // Clearing the backing preferences makes the next onCreate see a first launch and store a
        // new, larger time.
        app.getSharedPreferences("config_preferences", 0).edit().clear().commit()
        AdInterstitialApplication().onCreate()
        assertTrue(prefs.getLong("CONFIG_FIRST_TIME", 0) > 5)
    }

    @Test
    @RConfig(application = FeedbackApplication::class)
    fun feedbackApplicationHoldsItsInstance() {
        assertSame(app, FeedbackApplication.getInstance())
    }

    @Test
    fun factoryBuildsNewServiceEachCallAndEntitiesCopy() {
        var calls = 0
        // The config lambda counts its calls, showing that every get() builds a new Config as well
        // as a new Service, while the context is shared.
        val factory = ServiceFactory.create({ calls++; Config() }, { app as Context }, { zzbbx() })
        val a = factory.get() as Service
        val b = factory.get() as Service
        assertNotSame(a, b)
        assertNotSame(a.config, b.config)
        assertSame(app, b.context)
        assertEquals(2, calls)

        val src = SigninEntity("d", 1, "ab", 2).apply { ipcountry = "US"; reinstall = 1 }
        val full = SigninEntity(null, 0, "", 0).apply { copy(src) }
        assertEquals(listOf("d", 1L, "ab", 2L, "US", 1), listOf(full.did, full.genTime, full.abslot, full.installTime, full.ipcountry, full.reinstall))
        // The cast makes Kotlin pick the DidEntity overload at compile time, so only the four base
        // fields are copied and ipcountry and reinstall keep their defaults.
        val base = SigninEntity(null, 0, "", 0).apply { copy(src as DidEntity) }
        assertEquals(listOf("d", 1L, "ab", 2L, null, 0), listOf(base.did, base.genTime, base.abslot, base.installTime, base.ipcountry, base.reinstall))
    }

    @Test
    fun homeScrollEventsIgnoreActionAndStateMapping() {
        val list = RecyclerView(app)
        // Installs a grid layout manager that reports 20 items and a fixed last fully visible
        // position, then feeds one scroll-state change to a new listener.
        fun scroll(state: Int, last: Int) {
            list.layoutManager = object : GridLayoutManager(app, 2) {
                override fun getItemCount() = 20
                override fun findLastCompletelyVisibleItemPosition() = last
            }
            HomeScrollListener().onScrollStateChanged(list, state)
        }
        scroll(RecyclerView.SCROLL_STATE_DRAGGING, 0)
        scroll(RecyclerView.SCROLL_STATE_IDLE, 5)
        scroll(RecyclerView.SCROLL_STATE_IDLE, 15)
        scroll(RecyclerView.SCROLL_STATE_SETTLING, 19)
        // Four state changes produce only two events, home_pull_up before home_pull_up_end; the
        // first word of each message is the event name.
        assertEquals(listOf("home_pull_up", "home_pull_up_end"), ShadowLog.getLogsForTag("EventTracker").map { it.msg.substringBefore(' ') })

        assertSame(Unit, IgnoreThrowableAction.instance.invoke(RuntimeException()))
        assertThrows(NullPointerException::class.java) { IgnoreThrowableAction.instance.invoke(null) }
        // Indexes the mapping by ordinal, so the three statuses map in declaration order to 1, 2
        // and 3.
        assertEquals(listOf(1, 2, 3), ConnectStatus.values().map { ConnectStateMapping.STATUS_CASES[it.ordinal] })
    }
}
