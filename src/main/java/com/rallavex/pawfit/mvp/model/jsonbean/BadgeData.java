/*
 * Gson-filled description of one badge with plain getters and setters and no logic. Text fields
 * stay null, and numeric and flag fields stay 0 or false, when the JSON lacks them.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class BadgeData {


    @SerializedName("category")
    private String category;
    /**
     * The JSON key is spelled "creationTimne" and differs from the field name, so a payload using
     * the key creationTime would leave this field at 0.
     */
    @SerializedName("creationTimne")
    private long creationTime;
    @SerializedName("description")
    private String description;
    @SerializedName("enable")
    private boolean enable;
    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName("onlyOnce")
    private boolean onlyOnce;
    /**
     * points and steps are longs, so values past the int range parse without overflow.
     */
    @SerializedName("points")
    private long points;
    @SerializedName("steps")
    private long steps;
    /**
     * type is a raw int with no mapping in this class, so callers decide what each value means.
     */
    @SerializedName("type")
    private int type;

    /**
     * Gson calls this no-arg constructor and then fills the fields by reflection.
     */
    public BadgeData() {
    }

    public String getCategory() {
        return category;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getPoints() {
        return points;
    }

    public long getSteps() {
        return steps;
    }

    public int getType() {
        return type;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isOnlyOnce() {
        return onlyOnce;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCreationTime(long creationTimne) {
        this.creationTime = creationTimne;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnlyOnce(boolean onlyOnce) {
        this.onlyOnce = onlyOnce;
    }

    public void setPoints(long points) {
        this.points = points;
    }

    public void setSteps(long steps) {
        this.steps = steps;
    }

    public void setType(int type) {
        this.type = type;
    }
}
