/*
 * Gson bean with one subscribable flag from the JSON key of that name; it is false when the key is
 * absent.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class TrackerSubscribable {
    @SerializedName("subscribable")
    private boolean subscribable;

    public boolean isSubscribable() {
        return subscribable;
    }

    public void setSubscribable(boolean subscribable) {
        this.subscribable = subscribable;
    }
}
