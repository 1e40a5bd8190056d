/*
 * An IWalkPet whose profile comes from a WalkExtras object rather than a stored pet: name,
 * birthday, weight and icon are read from walkExtras.getStat(), while category, pid, device id and
 * useMobile are set directly. Members with no source return fixed values: a null image sign key,
 * origin pet id 0 and an empty owner name.
 */
package com.rallavex.pawfit.mvp.model.room.record;

import android.text.TextUtils;

import com.rallavex.pawfit.constant.StoreConstant;
import com.rallavex.pawfit.ext.PawfitWalkRecordExtKt;
import com.rallavex.pawfit.mvp.model.jsonbean.WalkExtras;
import com.rallavex.pawfit.mvp.model.jsonbean.WalkPetCategory;

import org.jetbrains.annotations.NotNull;

public class UnknowWalkPet implements IWalkPet {
    private String category;
    private long pid;
    private String deviceId;
    private boolean useMobile;
    private final WalkExtras walkExtras;

    public UnknowWalkPet() {
        // The WalkExtras is created once with this object passed in, and the field is final, so
        // every stat getter reads from the same instance.
        this.walkExtras = new WalkExtras(this);
    }


    @Override
    public String getImageSignKey() {
        return null;
    }

    @Override
    public int getBirthday() {
        return this.walkExtras.getStat().getBirthday();
    }

    @Override public @NotNull WalkPetCategory getCategory() {
        // Converts the raw string on each call; category is null until setCategory is called.
        return PawfitWalkRecordExtKt.walkPetCategory(category);
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public long getOriginPetId() {
        return 0;
    }

    @Override
    public String getImageUri() {
        String stat = this.walkExtras.getStat().getIcon();
        // A null or empty icon gives null; any other value is turned into an absolute URL.
        return TextUtils.isEmpty(stat) ? null : StoreConstant.toAbsoluteUrl(stat);
    }

    @Override
    public String getName() {
        return this.walkExtras.getStat().getPetName();
    }

    @Override @NotNull public String getOwnerName() {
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
        return this.walkExtras.getStat().getWeight();
    }

    @Override public boolean isUseMobile() {
        return useMobile;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public void setUseMobile(boolean useMobile) {
        this.useMobile = useMobile;
    }
}
