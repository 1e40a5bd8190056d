/*
 * Groups a user's account, password, detailed user data and session identity as mapped from JSON
 * by Gson. The four string constants name keys for these parts, and getPets reaches into the
 * nested user data for the pet list.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class User {

    public static final String USER_DATA_KEY = "UserData";
    public static final String USER_ID_KEY = "UserId";
    public static final String ACCOUNT_KEY = "UserAccount";
    public static final String PASSWORD_KEY = "UserPassword";

    @SerializedName("account")
    private String account;

    @SerializedName("password")
    private String password;

    @SerializedName("userData")
    private UserData userData;

    @SerializedName("userId")
    private UserID userId;

    public User() {
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Returns null when either userData or its pet list is null, so callers must handle null
     * rather than an empty list.
     */
    public List<PetData> getPets() {
        if (userData != null && userData.getPets() != null) {
            return userData.getPets();
        }
        return null;
    }

    public UserData getUserData() {
        return userData;
    }

    public UserID getUserId() {
        return userId;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }

    public void setUserId(UserID userId) {
        this.userId = userId;
    }
}
