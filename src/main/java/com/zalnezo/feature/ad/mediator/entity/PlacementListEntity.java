/*
 * Top-level Gson object for a placement list: a version string plus the AdPlacement entries. The
 * getter returns the stored list itself.
 */
package com.zalnezo.feature.ad.mediator.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlacementListEntity {

    @SerializedName("versioncode")
    public String versioncode;

    /**
     * Read from the JSON key "placements"; it stays null when that key is absent.
     */
    @SerializedName("placements")
    public List<AdPlacement> adPlacements;

    public List<AdPlacement> getAdPlacements() {
        return adPlacements;
    }

    public String getVersioncode() {
        return versioncode;
    }

    public void setAdPlacements(List<AdPlacement> adPlacements) {
        this.adPlacements = adPlacements;
    }

    public void setVersioncode(String versioncode) {
        this.versioncode = versioncode;
    }

}
