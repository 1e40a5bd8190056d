/*
 * A payment customer row in pay_customer, one per user ID, holding a cid string. Its billing items
 * stay in memory only, so a row loaded from the database has billingItems null until
 * setBillingItems is called.
 */
package com.rallavex.pawfit.mvp.model.room.record;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.rallavex.base.interfaces.Jsonable;

import java.util.List;

@Entity(tableName = "pay_customer")
public class PayCustomerRecord implements Jsonable {

    @PrimaryKey
    private long uid;

    private String cid;

    @Ignore
    private List<BillingItemRecord> billingItems;

    public long getUid() {
        return uid;
    }

    public String getCid() {
        return cid;
    }

    public List<BillingItemRecord> getBillingItems() {
        return billingItems;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setBillingItems(List<BillingItemRecord> billingItems) {
        this.billingItems = billingItems;
    }
}
