/*
 * Holds a device ID record whose fields Gson maps to and from the JSON keys named in the
 * annotations. Data can arrive through the no-argument constructor plus setters, through the
 * four-argument constructor, or through copy() from another record. Every field is public, so
 * callers may also read and write the fields directly and skip the accessors.
 */
package com.zalnezo.feature.activation.publish.entity;

import com.google.gson.annotations.SerializedName;

public class DidEntity {
    
    @SerializedName("did")
    public String did;
    
    @SerializedName("gen_time")
    public long genTime;
    
    /**
     * Starts as "" for any object built with the no-argument constructor, so an absent "abslot"
     * key leaves it empty rather than null.
     */
    @SerializedName("abslot")
    public String abslot = "";
    
    @SerializedName("install_time")
    public long installTime;

    public DidEntity() {
    }

    /**
     * Overwrites all four fields with those of other, which must not be null; the String fields
     * end up sharing the same objects.
     */
    public void copy(DidEntity other) {
        this.did = other.did;
        this.genTime = other.genTime;
        this.abslot = other.abslot;
        this.installTime = other.installTime;
    }

    /**
     * Stores each argument as given, so passing null for abslot replaces the "" default.
     */
    public DidEntity(String did, long genTime, String abslot, long installTime) {
        this.did = did;
        this.genTime = genTime;
        this.abslot = abslot;
        this.installTime = installTime;
    }

    public String getAbslot() {
        return abslot;
    }

    public String getDid() {
        return did;
    }

    public long getGenTime() {
        return genTime;
    }

    public long getInstallTime() {
        return installTime;
    }

    public void setAbslot(String abslot) {
        this.abslot = abslot;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setGenTime(long genTime) {
        this.genTime = genTime;
    }

    public void setInstallTime(long installTime) {
        this.installTime = installTime;
    }
}
