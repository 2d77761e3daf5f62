/*
 * Reads carrier and country data from the telephony service without letting failures escape: each
 * lookup catches exceptions, logs them and falls back to null or an empty string.
 */
package app.device;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public class TelephonyUtils {
    /**
     * Returns null for a null manager or when the query throws; otherwise the operator string as
     * the platform reports it.
     */
    public static String getNetworkOperatorSafe(TelephonyManager telephonyManager) {
        if (telephonyManager == null) {
            return null;
        }
        try {
            return telephonyManager.getNetworkOperator();
        } catch (Exception e) {
            Log.e("error", "error", e);
            return null;
        }
    }

    public static String getNetworkOperator(Context context) {
        return getNetworkOperatorSafe(getTelephonyManager(context));
    }

    public static TelephonyManager getTelephonyManager(Context context) {
        try {
            // Any failure yields null instead of throwing.
            return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        } catch (Exception e) {
            Log.e("error", "error", e);
            return null;
        }
    }

    /**
     * Tries the SIM country, then the network country, then the default locale's country,
     * returning the first non-empty one; for example, with no SIM but a known network it returns
     * the network value. A missing service or any exception gives an empty string.
     */
    public static String getCountryCode(Context context) {
        try {
            TelephonyManager telephonyManager = getTelephonyManager(context);
            if (telephonyManager == null) {
                return "";
            }
            String simCountryIso = telephonyManager.getSimCountryIso();
            if (!TextUtils.isEmpty(simCountryIso)) {
                return simCountryIso;
            }
            String networkCountryIso = telephonyManager.getNetworkCountryIso();
            if (!TextUtils.isEmpty(networkCountryIso)) {
                return networkCountryIso;
            }
            String country = Locale.getDefault().getCountry();
            if (!TextUtils.isEmpty(country)) {
                return country;
            }
            return "";
        } catch (Exception e) {
            Log.e("error", "error", e);
            return "";
        }
    }
}
