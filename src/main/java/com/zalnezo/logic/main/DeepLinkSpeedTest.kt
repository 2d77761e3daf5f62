/*
 * Starts a deep-link speed test of the given type, with false as the second argument.
 */
package com.zalnezo.logic.main

private fun MainActivity.deepLinkSpeedTest(type: String) {
    this.speedTestByDeepLink(type, false)
}
