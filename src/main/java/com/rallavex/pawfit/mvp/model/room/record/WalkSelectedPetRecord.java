/*
 * A flat, serializable record of one pet chosen for a walk, with its identity and profile fields,
 * device link, walk distance, times, pace and steps, plus a remark, a message and a list of map
 * markers. Every field is set and read through plain accessors with no validation or change
 * notification. Two derived checks read the status string: isInactive matches "INACTIVE" and
 * isUsed matches "FAILED".
 */
package com.rallavex.pawfit.mvp.model.room.record;

import com.rallavex.base.interfaces.Jsonable;
import com.rallavex.pawfit.mvp.model.jsonbean.WalkMarkerRecord;

import java.util.List;

public class WalkSelectedPetRecord implements Jsonable {

    /**
     * Record id, held apart from pid, the pet id; each has its own setter.
     */
    private long id;
    private String status;
    private long pid;
    private String name;
    private String category;
    private String deviceId;
    private double weight;
    private int birthday;
    private String image;
    private double distance;
    private long startTime;
    private long endTime;
    private double avgPace;
    private int steps;
    private boolean useMobile;

    private String remark;
    private String message;
    /**
     * Stored and returned by reference; a null list stays null, since the setter does not replace
     * it with an empty one.
     */
    private List<WalkMarkerRecord> markers;

    /**
     * Leaves every field at its Java default: 0 for numbers, false for useMobile and null for the
     * strings and markers, until the setters fill them.
     */
    public WalkSelectedPetRecord() {
    }

    public double getAvgPace() {
        return avgPace;
    }

    public int getBirthday() {
        return birthday;
    }

    public String getCategory() {
        return category;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public double getDistance() {
        return distance;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public List<WalkMarkerRecord> getMarkers() {
        return markers;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public long getPid() {
        return pid;
    }

    public String getRemark() {
        return remark;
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

    public double getWeight() {
        return weight;
    }

    /**
     * Exact, case-sensitive match; a null status or "inactive" in lower case gives false.
     */
    public boolean isInactive() {
        return "INACTIVE".equals(status);
    }

    public boolean isUseMobile() {
        return useMobile;
    }

    /**
     * True only when status equals "FAILED" exactly; a null status gives false.
     */
    public boolean isUsed() {
        return "FAILED".equals(status);
    }

    public void setAvgPace(double avgPace) {
        this.avgPace = avgPace;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMarkers(List<WalkMarkerRecord> markers) {
        this.markers = markers;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public void setUseMobile(boolean useMobile) {
        this.useMobile = useMobile;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
