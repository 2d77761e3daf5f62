/*
 * Robolectric tests for crash reporting, telephony-based country and operator lookups, language
 * and dark mode. A shadow of the crash-report log class records its info lines, so the test can
 * compare the exact text the reporting helpers produce.
 */
package app.device

import android.content.Context
import android.telephony.TelephonyManager
import app.vpn.feedback.CrashLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

@Implements(com.tencent.bugly.crashreport.BuglyLog::class)
class ShadowBuglyLog {
    companion object {
        val lines = mutableListOf<String>()

        @JvmStatic
        @Implementation
        fun i(tag: String, text: String) {
            lines += "$tag: $text"
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class DeviceUtilsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    @Config(shadows = [ShadowBuglyLog::class], instrumentedPackages = ["com.tencent.bugly.crashreport"])
    fun crashReportingLogsAndNeverThrows() {
        CrashHelper.init()
        CrashHelper.instance.reportException(IllegalStateException("boom"))
        // Only the three CrashLogger calls are expected to write lines; the calls before them add
        // none.
        CrashHelper.logInfo("")
        CrashLogger().report("desc")
        CrashLogger().report(IllegalStateException("t"))
        CrashLogger().report(IllegalStateException("t"), "d")
        assertEquals(
            listOf(
                "devreport: on error, desc=desc", "devreport: on error=java.lang.IllegalStateException: t",
                "devreport: on error=java.lang.IllegalStateException: t desc=d"
            ), ShadowBuglyLog.lines
        )
        // assertThrows also accepts subclasses of RuntimeException.
        assertThrows(RuntimeException::class.java) { CrashHelper.instance.triggerCrash(1) }
    }

    @Test
    fun countryCodeFallsBackFromSimToNetworkToLocale() {
        val telephony = shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        // The SIM country wins while it is set. Empty values fall through to the network country,
        // then to the default locale's country, and a locale without a country gives an empty
        // string.
        telephony.setSimCountryIso("de")
        telephony.setNetworkCountryIso("fr")
        assertEquals("de", TelephonyUtils.getCountryCode(app))
        telephony.setSimCountryIso("")
        assertEquals("fr", TelephonyUtils.getCountryCode(app))
        telephony.setNetworkCountryIso("")
        Locale.setDefault(Locale.US)
        // Codes come back in the case they were given: lowercase from telephony, uppercase from
        // Locale.
        assertEquals("US", TelephonyUtils.getCountryCode(app))
        Locale.setDefault(Locale("en"))
        assertEquals("", TelephonyUtils.getCountryCode(app))
        telephony.setNetworkOperator("26201")
        assertEquals("26201", TelephonyUtils.getNetworkOperator(app))
        assertNull(TelephonyUtils.getNetworkOperatorSafe(null))
        // Follows the default locale set above.
        assertEquals("en", UiUtils.getLanguage())
    }

    @Test
    @Config(qualifiers = "night")
    fun darkModeFollowsConfiguration() {
        assertTrue(UiUtils.isDarkMode(app))
        // Switching qualifiers during the test changes the configuration that isDarkMode reads.
        RuntimeEnvironment.setQualifiers("notnight")
        assertFalse(UiUtils.isDarkMode(app))
    }
}
