/*
 * Gson bean with a user name and id, a pet id and a customer string, each mapped from the JSON key
 * of the same name. Missing keys leave the strings null and the ids 0, so an id of 0 cannot be
 * told apart from an absent one.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class TrackerOwner {

    @SerializedName("userName")
    private String userName;

    @SerializedName("userId")
    private long userId;

    @SerializedName("petId")
    private long petId;

    @SerializedName("customer")
    private String customer;

    public String getCustomer() {
        return customer;
    }

    public long getPetId() {
        return petId;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public void setPetId(long petId) {
        this.petId = petId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
