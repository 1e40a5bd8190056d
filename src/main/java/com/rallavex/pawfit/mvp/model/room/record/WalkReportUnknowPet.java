/*
 * Adapts a pet that is not linked to a known pet profile to the IWalkPet interface, storing its
 * plain fields and computing the rest. The category string is mapped to a WalkPetCategory on each
 * read, and the image URI comes from the walk statistics held in this pet's own WalkExtras. The
 * identity members getOriginPetId, getOwnerName and getImageSignKey return fixed zero or empty
 * values.
 */
package com.rallavex.pawfit.mvp.model.room.record;

import android.text.TextUtils;

import com.rallavex.pawfit.constant.StoreConstant;
import com.rallavex.pawfit.ext.PawfitWalkRecordExtKt;
import com.rallavex.pawfit.mvp.model.jsonbean.WalkExtras;
import com.rallavex.pawfit.mvp.model.jsonbean.WalkPetCategory;

import org.jetbrains.annotations.NotNull;

public class WalkReportUnknowPet implements IWalkPet {

    private long pid;
    private String name;
    private double weight;
    private String category;
    private String deviceId;
    private int birthday;
    private String image;
    /**
     * Bound to this pet at construction and never replaced, so the statistics read in getImageUri
     * belong to this instance.
     */
    private final WalkExtras walkExtras = new WalkExtras(this);
    private boolean useMobile;

    @Override
    public String getImageSignKey() {
        return "";
    }

    /**
     * Fixed at 0 whatever pid is set to.
     */
    @Override
    public long getOriginPetId() {
        return 0;
    }

    @Override
    public int getBirthday() {
        return birthday;
    }

    /**
     * Converts the raw category string on every call, so a later setCategory shows up in the next
     * read.
     */
    @NotNull
    @Override
    public WalkPetCategory getCategory() {
        return PawfitWalkRecordExtKt.walkPetCategory(category);
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    public String getImage() {
        return image;
    }

    /**
     * Reads the icon from the walk statistics in walkExtras and not from the image field.
     */
    @Override
    public String getImageUri() {
        final String icon = walkExtras.getStat().getIcon();
        // TextUtils.isEmpty is true for both null and "", so either yields a null URI instead of a
        // converted one.
        if (TextUtils.isEmpty(icon)) {
            return null;
        } else {
            return StoreConstant.toAbsoluteUrl(icon);
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getOwnerName() {
        return "";
    }

    @Override
    public long getPid() {
        return pid;
    }

    @Override
    public WalkExtras getWalkExtras() {
        return walkExtras;
    }

    @Override
    public double getWeight() {
        return weight;
    }

    @Override
    public boolean isUseMobile() {
        return useMobile;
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

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public void setUseMobile(boolean useMobile) {
        this.useMobile = useMobile;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
