/*
 * One ad request entry read by Gson, naming a platform, a unit id, a count, a priority and an
 * extra string. compareTo orders entries by priority, so a sorted list puts the highest priority
 * first.
 */
package com.zalnezo.feature.ad.mediator.entity;

import com.google.gson.annotations.SerializedName;

public class AdRequest implements Comparable<AdRequest> {

    @SerializedName("platform")
    public String platform;

    @SerializedName("unitid")
    public String unitid;

    @SerializedName("count")
    public int count;

    /**
     * Defaults to 0 when the JSON has no "priority" key.
     */
    @SerializedName("priority")
    public int priority = 0;

    @SerializedName("ext")
    public String ext;

    public int getCount() {
        return count;
    }

    public String getExt() {
        return ext;
    }

    public String getPlatform() {
        return platform;
    }

    public int getPriority() {
        return priority;
    }

    public String getUnitid() {
        return unitid;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setUnitid(String unitid) {
        this.unitid = unitid;
    }

    /**
     * Subtracts in reverse order to sort descending. Example: this.priority 5 and o.priority 2
     * give 2 - 5 = -3, so the priority-5 entry sorts ahead of the other; equal priorities give 0.
     */
    @Override
    public int compareTo(AdRequest o) {
        return o.priority - this.priority;
    }
}
