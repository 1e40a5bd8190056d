/*
 * Plain Gson bean with three string fields read from the JSON keys version, download and
 * preference; it has no Parcelable support and no logic beyond getters and setters, so absent keys
 * stay null.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class VersionData {

    @SerializedName("version")
    private String version;
    @SerializedName("download")
    private String download;
    @SerializedName("preference")
    private String preference;

    public String getDownload() {
        return download;
    }

    public String getPreference() {
        return preference;
    }

    public String getVersion() {
        return version;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public void setPreference(String preference) {
        this.preference = preference;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
