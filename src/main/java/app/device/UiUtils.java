/*
 * Reads the default language and the context's night-mode state.
 */
package app.device;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class UiUtils {
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Masks uiMode to its night bits, so other mode flags do not affect the result.
     */
    public static boolean isDarkMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
