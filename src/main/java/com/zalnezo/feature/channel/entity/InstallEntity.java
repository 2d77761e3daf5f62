/*
 * Carries four string attributes of an install, keyed by the constants below, and converts between
 * them and two encoded string forms. parseV1 and parseV2 each load their input into a matching
 * parser, read pub and subpub directly and clickid and deepid by key, log the result and return a
 * new entity. toV1String and toV2String go the other way through MapEncoder: V1 passes an explicit
 * prefix and separator characters, while V2 uses the single-argument overload. setData merges
 * another set of values in place, and getByKey looks fields up by the same key names.
 */
package com.zalnezo.feature.channel.entity;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import sdk.core.common.channel.referrer.parser.InstallParserV2;
import sdk.core.common.channel.referrer.parser.InstallParserV1;
import sdk.core.common.channel.util.MapEncoder;

public class InstallEntity implements Serializable {
    /**
     * Fixed so that serialized instances still deserialize after recompilation; changing it makes
     * previously stored objects unreadable.
     */
    public static final long serialVersionUID = -2622816596196686670L;

    public static final String KEY_DEEP_ID = "deepid";
    public static final String KEY_CLICK_ID = "clickid";
    public static final String KEY_PUB = "pub";
    public static final String KEY_SUB_PUB = "subpub";
    @SerializedName(KEY_PUB)
    public String pub;
    @SerializedName(KEY_SUB_PUB)
    public String subpub;
    @SerializedName(KEY_CLICK_ID)
    public String clickid;
    @SerializedName(KEY_DEEP_ID)
    public String deepid;

    public String getClickid() {
        return clickid;
    }

    public String getDeepid() {
        return deepid;
    }

    public String getPub() {
        return pub;
    }

    public String getSubpub() {
        return subpub;
    }

    public void setClickid(String clickid) {
        this.clickid = clickid;
    }

    public void setDeepid(String deepid) {
        this.deepid = deepid;
    }

    public void setPub(String pub) {
        this.pub = pub;
    }

    public void setSubpub(String subpub) {
        this.subpub = subpub;
    }

    public InstallEntity(String pub, String subpub, String clickid, String deepid) {
        this.pub = pub;
        this.subpub = subpub;
        this.clickid = clickid;
        this.deepid = deepid;
    }

    public static InstallEntity parseV1(String data) {
        InstallParserV1 parser = new InstallParserV1();
        parser.load(data);
        // clickid and deepid are looked up with the same key constants that toV1String and
        // toV2String write into their maps.
        InstallEntity installEntity = new InstallEntity(parser.getPub(), parser.getSubpub(), parser.getValue(KEY_CLICK_ID), parser.getValue(KEY_DEEP_ID));

        if (!TextUtils.isEmpty(parser.getPub())) {
        }
        // toString is not overridden in this class, so the log line shows the class name and hash
        // code rather than the field values.
        Log.i("InstallInfoManager", "origin parseV1 installEntity" + installEntity.toString());
        return installEntity;
    }

    public static InstallEntity parseV2(String data) {
        InstallParserV2 parser = new InstallParserV2();
        parser.load(data);
        InstallEntity installEntity = new InstallEntity(parser.getPub(), parser.getSubpub(), parser.getValue(KEY_CLICK_ID), parser.getValue(KEY_DEEP_ID));

        if (!TextUtils.isEmpty(parser.getPub())) {
        }
        Log.i("InstallInfoManager", "origin parseV2 installEntity" + installEntity.toString());
        return installEntity;
    }

    public String getByKey(String key) {
        if (KEY_PUB.equals(key)) {
            return pub;
        } else if (KEY_SUB_PUB.equals(key)) {
            return subpub;
        } else if (KEY_CLICK_ID.equals(key)) {
            return clickid;
        } else if (KEY_DEEP_ID.equals(key)) {
            return deepid;
        }
        // Unknown or null keys yield an empty string rather than null, while a known key whose
        // field is unset yields null.
        return "";
    }

    /**
     * Only non-empty arguments overwrite, and null or "" leaves the current value, so setData("",
     * "b", null, null) changes subpub alone. A field therefore can never be cleared through this
     * method.
     */
    public void setData(String pub, String subpub, String clickid, String deepid) {
        if (!TextUtils.isEmpty(pub)) {
            setPub(pub);
        }
        if (!TextUtils.isEmpty(subpub)) {
            setSubpub(subpub);
        }
        if (!TextUtils.isEmpty(clickid)) {
            setClickid(clickid);
        }
        if (!TextUtils.isEmpty(deepid)) {
            setDeepid(deepid);
        }
    }

    public String toV2String() {
        // Null fields are still put into the map, and how they are written out is left to
        // MapEncoder.
        Map<String, String> map = new HashMap<>();
        map.put(KEY_PUB, getPub());
        map.put(KEY_SUB_PUB, getSubpub());
        map.put(KEY_CLICK_ID, getClickid());
        map.put(KEY_DEEP_ID, getDeepid());

        return MapEncoder.encode(map);
    }

    public String toV1String() {
        Map<String, String> map = new HashMap<>();
        map.put(KEY_PUB, getPub());
        map.put(KEY_SUB_PUB, getSubpub());
        map.put(KEY_CLICK_ID, getClickid());
        map.put(KEY_DEEP_ID, getDeepid());
        return MapEncoder.encode(map, "NMTP:", '`', '=');
    }
}
