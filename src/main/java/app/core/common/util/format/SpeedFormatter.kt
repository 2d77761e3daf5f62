/*
 * Formats a bytes-per-second count using 1024-based units.
 */
package app.core.common.util.format

import java.util.Locale

object SpeedFormatter {
    /** Bytes per second, e.g. "0 B/s", "1.5 KB/s", "2.0 MB/s". */
    fun formatSpeed(bytes: Long): String = when {
        bytes < 1024 -> "$bytes B/s"
        // For example, 1536 / 1024.0 = 1.5 gives "1.5 KB/s". Locale.US keeps the dot as the
        // decimal separator.
        bytes < 1024 * 1024 -> String.format(Locale.US, "%.1f KB/s", bytes / 1024.0)
        else -> String.format(Locale.US, "%.1f MB/s", bytes / (1024.0 * 1024))
    }
}
