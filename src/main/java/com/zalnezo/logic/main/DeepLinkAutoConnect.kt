/*
 * An activity extension that passes a deep link string to autoConnectByDeepLink.
 */
package com.zalnezo.logic.main

private fun MainActivity.deepLinkAutoConnect(link: String) {
    this.autoConnectByDeepLink(link)
}
