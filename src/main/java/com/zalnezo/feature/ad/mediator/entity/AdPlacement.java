/*
 * Describes an ad placement as Gson reads it from JSON: its id, its format, how many requests may
 * run in parallel, how long to wait, and an ordered list of AdRequest entries. clone() gives a
 * copy whose request list can be changed without touching the source list. The accessors expose
 * the same public fields, and getAdRequests returns the stored list itself, not a copy.
 */
package com.zalnezo.feature.ad.mediator.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AdPlacement {

    @SerializedName("id")
    public String id;

    @SerializedName("format")
    public String format;

    @SerializedName("parallel_count")
    public int parallelCount;

    @SerializedName("ad_requests")
    public List<AdRequest> adRequests;

    /**
     * Defaults to 2000 when the "wait_time" key is absent; the unit is not fixed here.
     */
    @SerializedName("wait_time")
    public long waitTime = 2000L;

    public List<AdRequest> getAdRequests() {
        return adRequests;
    }

    public String getFormat() {
        return format;
    }

    public String getId() {
        return id;
    }

    public int getParallelCount() {
        return parallelCount;
    }

    public long getWaitTime() {
        return waitTime;
    }

    public void setAdRequests(List<AdRequest> adRequests) {
        this.adRequests = adRequests;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setParallelCount(int parallelCount) {
        this.parallelCount = parallelCount;
    }

    public void setWaitTime(long waitTime) {
        this.waitTime = waitTime;
    }

    /**
     * Copies the scalar fields and builds a new ArrayList for the requests. The result's list is
     * never null: a null or empty source gives a fresh empty list. The new list holds the same
     * AdRequest objects, so changing one AdRequest shows through both placements.
     */
    @Override
    public AdPlacement clone() {
        AdPlacement ad = new AdPlacement();
        ad.id = this.id;
        ad.format = this.format;
        ad.parallelCount = this.parallelCount;
        ad.waitTime = this.waitTime;
        if (this.adRequests != null && !this.adRequests.isEmpty()) {
            ad.adRequests = new ArrayList<>(this.adRequests);
        } else {
            ad.adRequests = new ArrayList<>();
        }
        return ad;
    }
}
