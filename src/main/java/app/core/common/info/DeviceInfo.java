/*
 * Returns the default locale as a BCP 47 tag, e.g. "en-US".
 */
package app.core.common.info;

import java.util.Locale;

public final class DeviceInfo {
    public static String getLanguageTag() {
        return Locale.getDefault().toLanguageTag();
    }
}
