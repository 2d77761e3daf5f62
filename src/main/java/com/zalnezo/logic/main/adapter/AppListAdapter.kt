/*
 * Holds AppItem, an open class that carries only a package name.
 */
package com.zalnezo.logic.main.adapter

class AppListAdapter {
    open class AppItem(val packageName: String)
}
