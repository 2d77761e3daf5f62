/*
 * Gives the "vpn_sdk_preferences" file of the application current at each call, found through
 * ActivityThread by reflection; instance is a settable holder that starts as null.
 */
package vpn.common.data.prefs

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

/** The VPN SDK's own preferences, in the current application. */
class SP {
    companion object {
        var instance: SP? = null
    }

    fun preferences(): SharedPreferences {
        val app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
        return app.getSharedPreferences("vpn_sdk_preferences", Context.MODE_PRIVATE)
    }
}
