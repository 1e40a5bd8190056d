/*
 * Pair of strings mapped by Gson from the JSON keys token and url; a key missing from the JSON
 * leaves its field null.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class ShareToken {

    @SerializedName("token")
    private String token;

    @SerializedName("url")
    private String url;

    public String getToken() {
        return token;
    }

    public String getUrl() {
        return url;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
