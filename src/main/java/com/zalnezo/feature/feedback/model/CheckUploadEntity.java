/*
 * Holds the filename and url_put values that come back inside getUploadTempPath's response, with
 * plain getters and setters.
 */
package com.zalnezo.feature.feedback.model;

public final class CheckUploadEntity {
    public String filename;

    public String url_put;

    public final String getFilename() {
        return this.filename;
    }

    public final String getUrl_put() {
        return this.url_put;
    }

    public final void setFilename(String str) {
        this.filename = str;
    }

    public final void setUrl_put(String str) {
        this.url_put = str;
    }
}
