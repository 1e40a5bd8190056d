/*
 * A JSON-serialisable walk with no Room annotations. It carries the walk's time span, status,
 * distance and pace, the selected pets, the pets that failed, the walking pets and a statistics
 * object. walkStat is created once per instance and has no setter, so callers change its contents
 * in place.
 */
package com.rallavex.pawfit.mvp.model.room.record;

import com.rallavex.base.interfaces.Jsonable;

import java.util.List;

public class PawfitWalkRecord implements Jsonable {

    private long id;
    private long uid;
    private long startTime;
    private long endTime;
    private String status;
    private double distance;
    /**
     * The pet lists are stored by reference and may be null, since they have no initializer.
     */
    private List<WalkSelectedPetRecord> walkSelectedPet;
    private List<WalkSelectedPetRecord> walkFailPets;
    //内部保存了对象,不希望外部更改对象指针,对外接口只提供get方法
    private final WalkStatRecord walkStat = new WalkStatRecord();
    private List<IWalkPet> pets;
    private double pace;


    public long getId() {
        return id;
    }

    public long getUid() {
        return uid;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * Example: start 1000 and end 4000 give 3000. Start 5000 with end 0, as when no end is set
     * yet, gives -5000, which is clamped to 0. The unit is whatever the two times use.
     */
    public long getWalkTime() {
        long trackTime = endTime - startTime;
        return Math.max(trackTime, 0);
    }

    public String getStatus() {
        return status;
    }

    public double getDistance() {
        return distance;
    }

    public List<WalkSelectedPetRecord> getWalkSelectedPet() {
        return walkSelectedPet;
    }

    public List<WalkSelectedPetRecord> getWalkFailPets() {
        return walkFailPets;
    }

    /**
     * Returns the same object every time, so changes made through it persist in this record.
     */
    public WalkStatRecord getWalkStat() {
        return walkStat;
    }

    public List<IWalkPet> getPets() {
        return pets;
    }

    public double getPace() {
        return pace;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setWalkSelectedPet(List<WalkSelectedPetRecord> walkSelectedPet) {
        this.walkSelectedPet = walkSelectedPet;
    }

    public void setWalkFailPets(List<WalkSelectedPetRecord> walkFailPets) {
        this.walkFailPets = walkFailPets;
    }

    public void setPets(List<IWalkPet> pets) {
        this.pets = pets;
    }

    public void setPace(double pace) {
        this.pace = pace;
    }
}
