package com.rallavex.pawfit.mvp.model.room.record;

import com.rallavex.base.interfaces.Jsonable;
import com.rallavex.pawfit.mvp.model.jsonbean.WalkExtras;
import com.rallavex.pawfit.mvp.model.jsonbean.WalkPetCategory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IWalkPet extends Jsonable {

    /**
     * Plain string tags. Any comparison against them must use this exact upper-case spelling.
     */
    String FAMILY = "FAMILY";

    String SELF = "SELF";

    String OTHERS = "OTHERS";

    String getDeviceId();

    String getImageSignKey();

    /**
     * May be null. IWalkFriendPet.getImageUriWithDefault also treats an empty string as absent.
     */
    @Nullable
    String getImageUri();

    int getBirthday();

    @NotNull
    WalkPetCategory getCategory();

    String getName();

    String getOwnerName();

    long getPid();

    long getOriginPetId();

    WalkExtras getWalkExtras();

    double getWeight();

    boolean isUseMobile();

}
