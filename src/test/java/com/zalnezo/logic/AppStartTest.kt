/*
 * Starts the app under Robolectric and checks that the application singleton is the running
 * application and that the main screen opens with its title, the Connect button and the
 * not-connected state.
 */
package com.zalnezo.logic

import android.widget.Button
import android.widget.TextView
import com.fast.free.vpn.candy.proxy.R
import com.zalnezo.logic.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun appStartsAndMainScreenShowsConnectControl() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, VpnApplication.getInstance())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val state = activity.findViewById<TextView>(R.id.tvConnectState)!!.text
        // Prints the state text and button text to the test output before the exact checks below.
        println("Main screen: $state [${activity.findViewById<Button>(R.id.btnConnect)!!.text}]")
        assertEquals("VPN", activity.title.toString())
        assertEquals("Connect", activity.findViewById<Button>(R.id.btnConnect)!!.text.toString())
        assertEquals("Not connected", activity.findViewById<TextView>(R.id.tvConnectState)!!.text.toString())
    }
}
