/*
 * Orders app list items by package name in natural ascending order.
 */
package com.zalnezo.logic.main

import com.zalnezo.logic.main.adapter.AppListAdapter

private class AppItemComparator<T : AppListAdapter.AppItem> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(o1.packageName, o2.packageName)
    }
}
