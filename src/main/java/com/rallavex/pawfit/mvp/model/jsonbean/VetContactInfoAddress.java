/*
 * Gson bean for a vet contact's address, with coordinates kept as strings rather than numbers. Two
 * instances are equal when all four fields match, with nulls compared via Objects.equals, and
 * hashCode hashes the same four fields so the pair stays consistent for sets and map keys.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class VetContactInfoAddress {

    @SerializedName("address1")
    private String address1;
    @SerializedName("address2")
    private String address2;
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    @Override
    public boolean equals(Object o) {
        // getClass comparison, not instanceof, so a subclass instance never equals a plain one;
        // null returns false before the cast.
        if (o == null || getClass() != o.getClass()) return false;
        VetContactInfoAddress that = (VetContactInfoAddress) o;
        return Objects.equals(address1, that.address1) && Objects.equals(address2, that.address2) && Objects.equals(latitude, that.latitude) && Objects.equals(longitude, that.longitude);
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    @Override
    public int hashCode() {
        return Objects.hash(address1, address2, latitude, longitude);
    }
}
