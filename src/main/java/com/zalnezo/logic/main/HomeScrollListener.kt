/*
 * Logs analytics for scrolling the home list: one event when a drag starts and another when
 * scrolling stops near the end of the grid.
 */
package com.zalnezo.logic.main

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.vpn.core.feature.report.EventReporter

class HomeScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            EventReporter.log("home_pull_up", "")
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The cast throws if the list uses any layout manager other than GridLayoutManager.
            val layoutManager = recyclerView.layoutManager as GridLayoutManager
            // at most 5 items left after the last fully visible one
            if ((layoutManager.itemCount - layoutManager.findLastCompletelyVisibleItemPosition()) <= 5) {
                // For example, with 40 items and last fully visible position 35, 40 - 35 = 5 fires
                // the event. With nothing fully visible the position is -1, so the event fires
                // only for lists of at most 4 items.
                EventReporter.log("home_pull_up_end", "")
            }
        }
    }
}
