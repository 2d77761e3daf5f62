/*
 * Collects key-value pairs into one map that each load adds to, so a repeated key keeps its last
 * value; the prefix is optional.
 */
package sdk.core.common.channel.referrer.parser;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads what MapEncoder writes with the "NMTP:" prefix, '`' between pairs and '=' in each.
 */
public class InstallParserV1 {

    private final Map<String, String> values = new HashMap<>();

    public void load(String data) {
        load(data, "NMTP:", '`');
    }

    void load(String data, String prefix, char pairSeparator) {
        if (data.startsWith(prefix)) {
            data = data.substring(prefix.length());
        }
        for (String pair : data.split(String.valueOf(pairSeparator))) {
            int i = pair.indexOf('=');
            // Only the first '=' splits a pair, so values may contain '='. Pairs without '=' or
            // with an empty key are skipped; for example, "NMTP:pub=a%20b`x" gives only pub "a b".
            if (i > 0) {
                values.put(pair.substring(0, i), Uri.decode(pair.substring(i + 1)));
            }
        }
    }

    public String getPub() {
        return getValue("pub");
    }

    public String getSubpub() {
        return getValue("subpub");
    }

    public String getValue(String key) {
        return values.get(key);
    }
}
