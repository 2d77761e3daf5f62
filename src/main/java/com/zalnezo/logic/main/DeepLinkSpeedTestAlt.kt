/*
 * The same speed test entry as deepLinkSpeedTest, except that it passes true as the second
 * argument.
 */
package com.zalnezo.logic.main

private fun MainActivity.deepLinkSpeedTestAlt(type: String) {
    this.speedTestByDeepLink(type, true)
}
