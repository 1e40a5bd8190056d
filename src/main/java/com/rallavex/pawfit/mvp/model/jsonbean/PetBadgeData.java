/*
 * Gson bean for one badge record: ids, points and timestamps held as longs, plus name, description
 * and uniqueKey strings, each bound to a JSON key by @SerializedName. Fields missing from the JSON
 * keep Java defaults, which are 0 for the longs and null for the strings.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class PetBadgeData {

    @SerializedName("badge")
    private long badge;

    /**
     * The JSON key "bdate" fills awardDate, so the Java name and the key differ.
     */
    @SerializedName("bdate")
    private long awardDate;

    /**
     * Bound to the key spelled "creationTimne" exactly as written; Gson matches keys character by
     * character, so a payload with any other spelling leaves this field at 0.
     */
    @SerializedName("creationTimne")
    private long creationTime;

    @SerializedName("description")
    private String description;

    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    @SerializedName("pet")
    private long pet;

    @SerializedName("points")
    private long points;

    @SerializedName("tracker")
    private long tracker;

    @SerializedName("uniqueKey")
    private String uniqueKey;

    @SerializedName("user")
    private long user;

    /**
     * Returns the raw long from the "badge" key; this class does not turn it into a name or image.
     */
    public long getBadge() {
        return badge;
    }

    public long getAwardDate() {
        return awardDate;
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

    public long getPet() {
        return pet;
    }

    public long getPoints() {
        return points;
    }

    public long getTracker() {
        return tracker;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public long getUser() {
        return user;
    }

    public void setBadge(long badge) {
        this.badge = badge;
    }

    public void setAwardDate(long awardDate) {
        this.awardDate = awardDate;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPet(long pet) {
        this.pet = pet;
    }

    public void setPoints(long points) {
        this.points = points;
    }

    public void setTracker(long tracker) {
        this.tracker = tracker;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public void setUser(long user) {
        this.user = user;
    }
}
