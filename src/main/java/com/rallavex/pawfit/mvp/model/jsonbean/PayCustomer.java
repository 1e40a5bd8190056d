/*
 * Gson model holding ids for the record, tenant, project and user, along with creation and update
 * times, a customer id string and a list of BillingItem. Its accessors only read or replace
 * fields.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayCustomer {

    /**
     * JSON "id" lands in recordId, and setRecordId takes it under the parameter name id.
     */
    @SerializedName("id")
    private long recordId;
    @SerializedName("tenantId")
    private long tenantId;
    @SerializedName("projectId")
    private long projectId;
    @SerializedName("userId")
    private long userId;
    /**
     * Primitive long fields default to 0 when their key is missing, so a real 0 cannot be told
     * apart from an absent value.
     */
    @SerializedName("createTime")
    private long createTime;
    @SerializedName("updateTime")
    private long updateTime;
    @SerializedName("customerId")
    private String customerId;
    /**
     * May be null if the JSON lacks "items"; getItems returns the stored reference, not a copy.
     */
    @SerializedName("items")
    private List<BillingItem> items;

    public long getCreateTime() {
        return createTime;
    }

    public String getCustomerId() {
        return customerId;
    }

    public long getRecordId() {
        return recordId;
    }

    public List<BillingItem> getItems() {
        return items;
    }

    public long getProjectId() {
        return projectId;
    }

    public long getTenantId() {
        return tenantId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getUserId() {
        return userId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setRecordId(long id) {
        this.recordId = id;
    }

    public void setItems(List<BillingItem> items) {
        this.items = items;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setTenantId(long tenantId) {
        this.tenantId = tenantId;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
