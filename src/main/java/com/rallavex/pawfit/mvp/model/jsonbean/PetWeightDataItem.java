/*
 * Gson bean for one breed row, with breed, female and male all kept as strings under keys of the
 * same names; this class does not convert them.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class PetWeightDataItem {

    @SerializedName("breed")
    private String breed;

    @SerializedName("female")
    private String female;

    @SerializedName("male")
    private String male;

    public String getBreed() {
        return breed;
    }

    public String getFemale() {
        return female;
    }

    public String getMale(){
        return male;
    }

    public void setBreed(String breed) {
        this.breed = breed;
    }

    public void setFemale(String female) {
        this.female = female;
    }

    public void setMale(String male) {
        this.male = male;
    }
}
