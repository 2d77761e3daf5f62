/*
 * Extends the device ID record with a country and a reinstall value, both mapped by Gson, and
 * builds its base fields only through the four-argument constructor.
 */
package com.zalnezo.feature.activation.publish.entity;

import com.google.gson.annotations.SerializedName;

public class SigninEntity extends DidEntity {
    /**
     * Filled from the JSON key "country", not "ipcountry".
     */
    @SerializedName("country")
    public String ipcountry;
    
    @SerializedName("reinstall")
    public int reinstall;

    public SigninEntity(String did, long genTime, String abslot, long installTime) {
        super(did, genTime, abslot, installTime);
    }

    /**
     * This overloads copy(DidEntity) rather than overriding it, so a call made through a
     * DidEntity-typed reference copies only the base fields.
     */
    public void copy(SigninEntity entity) {
        super.copy(entity);
        this.ipcountry = entity.ipcountry;
        this.reinstall = entity.reinstall;
    }

    public String getIpcountry() {
        return ipcountry;
    }

    public int getReinstall() {
        return reinstall;
    }

    public void setIpcountry(String ipcountry) {
        this.ipcountry = ipcountry;
    }

    public void setReinstall(int reinstall) {
        this.reinstall = reinstall;
    }

}
