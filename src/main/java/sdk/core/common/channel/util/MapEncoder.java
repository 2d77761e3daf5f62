/*
 * Builds one string from a map in its iteration order; keys are written as given.
 */
package sdk.core.common.channel.util;

import android.net.Uri;

import java.util.Map;

/**
 * Writes a map as prefix + key=value pairs; values are URL-encoded, null values are left out.
 */
public final class MapEncoder {

    public static String encode(Map<String, String> map) {
        return encode(map, "", '&', '=');
    }

    public static String encode(Map<String, String> map, String prefix, char pairSeparator, char keyValueSeparator) {
        StringBuilder sb = new StringBuilder(prefix);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            // A separator goes in only after a pair has followed the prefix, so skipped nulls
            // leave none behind; for example, {a="x y", b=null, c="z"} gives "a=x%20y&c=z".
            if (sb.length() > prefix.length()) {
                sb.append(pairSeparator);
            }
            sb.append(entry.getKey()).append(keyValueSeparator).append(Uri.encode(entry.getValue()));
        }
        return sb.toString();
    }
}
