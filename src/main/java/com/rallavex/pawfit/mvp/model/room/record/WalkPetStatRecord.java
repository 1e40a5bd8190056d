/*
 * A mutable per-pet snapshot of one walk that holds status and sharing flags, pet details,
 * distance, pace, accuracy, the start and end times, step counts and the last coordinates. Setters
 * write values with no checks, and the getters return them unchanged, except that getWalkTime
 * derives a duration from the two timestamps. Only steps is observable: setSteps reports each
 * write through the ChangeSupportOwner bound to this record, so listeners registered on
 * getChangeSupportOwner() see step updates but no other field changes.
 */
package com.rallavex.pawfit.mvp.model.room.record;

import com.rallavex.base.interfaces.Jsonable;
import com.rallavex.pawfit.mvp.model.jsonbean.ChangeSupportOwner;

public class WalkPetStatRecord implements Jsonable {


    /**
     * Property key passed with every steps change event; listeners compare against this value to
     * pick out step updates.
     */
    public static final String CHANGE_STEPS = "Step";

    private String status;
    private boolean sharing;
    private boolean isStarted;
    private String icon;
    private String petName;
    private int birthday;
    private double distance;
    private double avgPace;
    private double accuracy;
    private long startTime;
    private long endTime;
    private double page;
    private int steps;
    private int initialSteps;
    private double weight;

    private long updateTime;

    private double lastLat;
    private double lastLng;

    /**
     * Created with this record as its source and kept for the record's lifetime, so listeners
     * added through getChangeSupportOwner() stay attached while fields are rewritten.
     */
    private final ChangeSupportOwner owner = new ChangeSupportOwner(this);

    public double getAccuracy() {
        return accuracy;
    }

    public double getAvgPace() {
        return avgPace;
    }

    public int getBirthday() {
        return birthday;
    }

    public ChangeSupportOwner getChangeSupportOwner() {
        return owner;
    }

    public double getDistance() {
        return distance;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getIcon() {
        return icon;
    }

    public int getInitialSteps() {
        return initialSteps;
    }

    public double getLastLat() {
        return lastLat;
    }

    public double getLastLng() {
        return lastLng;
    }

    public double getPage() {
        return page;
    }

    public String getPetName() {
        return petName;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public int getSteps() {
        return steps;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Clamps negative spans to zero, for example startTime 5000 and endTime 0 (end not yet set)
     * gives max(0, -5000) = 0, while 5000 and 65000 gives 60000.
     */
    public long getWalkTime() {
        return Math.max(0, endTime - startTime);
    }

    public double getWeight() {
        return weight;
    }

    public boolean isSharing() {
        return sharing;
    }

    public boolean isStarted() {
        return isStarted;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public void setAvgPace(double avgPace) {
        this.avgPace = avgPace;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setInitialSteps(int initialSteps) {
        this.initialSteps = initialSteps;
    }

    public void setLastLat(double lastLat) {
        this.lastLat = lastLat;
    }

    public void setLastLng(double lastLng) {
        this.lastLng = lastLng;
    }

    public void setPage(double page) {
        this.page = page;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public void setSharing(boolean sharing) {
        this.sharing = sharing;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStarted(boolean started) {
        isStarted = started;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Unlike the other setters, this one notifies listeners of every write through owner.
     */
    public void setSteps(int steps) {
        // The old value must be read before the assignment, or the event would carry the new count
        // as both old and new values.
        final int older = this.steps;
        this.steps = steps;
        owner.fireIntChange(CHANGE_STEPS, older, this.steps);
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
