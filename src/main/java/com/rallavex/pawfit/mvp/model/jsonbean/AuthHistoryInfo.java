/*
 * Gson-style holder for one nullable identity string.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

public class AuthHistoryInfo {
    private String identity;

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }
}
