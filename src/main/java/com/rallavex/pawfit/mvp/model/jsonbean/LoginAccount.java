/*
 * Plain holder for login details (email, password, sid and an int type), with one check for
 * whether email and password are both present.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.text.TextUtils;

public class LoginAccount {
    private String email;

    private String password;

    private String sid;

    private int type;

    /**
     * TextUtils.isEmpty treats null and an empty string alike, so an account with an email but an
     * empty password returns false; sid and type are not considered.
     */
    public boolean hasCredentials() {
        return !TextUtils.isEmpty(this.email) && !TextUtils.isEmpty(this.password);
    }

    public String getEmail() {
        return this.email;
    }

    public String getPassword() {
        return this.password;
    }

    public String getSid() {
        return this.sid;
    }

    public int getType() {
        return this.type;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setType(int type) {
        this.type = type;
    }
}
