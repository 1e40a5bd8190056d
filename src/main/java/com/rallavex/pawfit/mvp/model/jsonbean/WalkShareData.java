/*
 * Gson bean for the sharing settings of one walk: its id, start and end times, the selected pet, a
 * sharing flag and the friends it is shared with. Fields only hold values, with no checks between
 * them.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class WalkShareData {

    @SerializedName("walkId")
    private long walkId;
    @SerializedName("startTime")
    private long startTime;
    @SerializedName("endTime")
    private long endTime;
    @SerializedName("selectedPetId")
    private long selectedPetId;
    /**
     * A primitive boolean, so a missing key reads as false.
     */
    @SerializedName("sharing")
    private boolean sharing;
    /**
     * friendList is one String rather than a list; its inner format is not parsed or checked here.
     */
    @SerializedName("friendList")
    private String friendList;

    public long getEndTime() {
        return endTime;
    }

    public String getFriendList() {
        return friendList;
    }

    public long getSelectedPetId() {
        return selectedPetId;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getWalkId() {
        return walkId;
    }

    public boolean isSharing() {
        return sharing;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFriendList(String friendList) {
        this.friendList = friendList;
    }

    public void setSelectedPetId(long selectedPetId) {
        this.selectedPetId = selectedPetId;
    }

    public void setSharing(boolean sharing) {
        this.sharing = sharing;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setWalkId(long walkId) {
        this.walkId = walkId;
    }
}
