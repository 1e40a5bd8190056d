/*
 * Groups PetWeightDataItem rows into a dog list and a cat list; with no @SerializedName, a Gson
 * mapping would use the field names "dog" and "cat" as keys.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import java.util.List;

public class PetWeightDataResponse {

    private List<PetWeightDataItem> dog;

    private List<PetWeightDataItem> cat;

    /**
     * Returns the stored list itself, which is null if it was never set.
     */
    public List<PetWeightDataItem> getCat() {
        return cat;
    }

    public List<PetWeightDataItem> getDog() {
        return dog;
    }

    public void setCat(List<PetWeightDataItem> cat) {
        this.cat = cat;
    }

    public void setDog(List<PetWeightDataItem> dog) {
        this.dog = dog;
    }

}
