/*
 * Gson bean that reads one long from the JSON key "petId"; it stays 0 when the key is absent.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class PetIdResp {
    @SerializedName("petId")
    private long petId;

    public long getPetId() {
        return petId;
    }

    public void setPetId(long petId) {
        this.petId = petId;
    }
}
