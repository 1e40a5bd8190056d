/*
 * Carries the othersPetId number that Gson reads from JSON. It is 0 when the response omits that
 * key.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class AddWalkPetResponse {
    @SerializedName("othersPetId")
    private long othersPetId;

    public long getOthersPetId() {
        return othersPetId;
    }

    public void setOthersPetId(long othersPetId) {
        this.othersPetId = othersPetId;
    }
}
