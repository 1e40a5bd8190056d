/*
 * Gson model of a stored payment method. The JSON "id" lands in methodId, alongside tenant,
 * project and user ids, a token, a type and a display string. Its accessors only read and replace
 * fields.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class PaymentMethodData {

    /**
     * A missing "id" leaves methodId at 0.
     */
    @SerializedName("id")
    private long methodId;
    /**
     * tenantId, projectId and userId likewise default to 0.
     */
    @SerializedName("tenantId")
    private long tenantId;
    @SerializedName("projectId")
    private long projectId;
    @SerializedName("userId")
    private long userId;
    /**
     * token, type and display are null when their keys are missing; type is a free string and is
     * not checked against the names in PaymentMethod.
     */
    @SerializedName("token")
    private String token;
    @SerializedName("type")
    private String type;
    @SerializedName("display")
    private String display;

    public String getDisplay() {
        return display;
    }

    public long getMethodId() {
        return methodId;
    }

    public long getProjectId() {
        return projectId;
    }

    public long getTenantId() {
        return tenantId;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setMethodId(long id) {
        this.methodId = id;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setTenantId(long tenantId) {
        this.tenantId = tenantId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
