package sdk.common.log.report

import android.util.Log
import com.miderex.core.analyse.Traffic

/** The VPN SDK's log: messages are built only when written. */
object SdkLogger {
    private const val TAG = "vpn-sdk"

    fun d(message: () -> String) {
        Log.d(TAG, message())
    }

    fun closedConnection(traffic: Traffic?, reason: Int) {
        Log.i(TAG, "connection closed reason=$reason in=${traffic?.bytesTotalIn} out=${traffic?.bytesTotalOut}")
    }
}
