/*
 * Holds a user's payment state in memory: an optional PayCustomerRecord and a list of
 * BillingItemRecord entries, both marked @Ignore so Room stores neither. Both list writers lock on
 * the list itself.
 */
package com.rallavex.pawfit.mvp.model.room.record;

import androidx.room.Ignore;

import com.rallavex.base.interfaces.Jsonable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *
 * 和 用户 相关的 风格定义
 */
public class UserFlavorsRecord implements Jsonable {

    @Ignore
    private PayCustomerRecord payCustomerRecord;
    @Ignore
    private final List<BillingItemRecord> billingItems = new ArrayList<>();

    /**
     * 添加 或者替换
     */
    public void addOrReplaceBillingItem(BillingItemRecord newItem){
        // Removes every item whose non-null identity equals the new item's, then appends, so the
        // new item ends up last. A null newItem changes nothing, and a new item with a null
        // identity removes nothing.
        synchronized (billingItems) {
            if (newItem != null) {
                String identity = newItem.getIdentity();
                Iterator<BillingItemRecord> iterator = billingItems.iterator();
                while (iterator.hasNext()) {
                    BillingItemRecord item = iterator.next();
                    if (item.getIdentity() != null
                            && item.getIdentity().equals(identity)
                    ) {
                        iterator.remove();
                    }
                }
                billingItems.add(newItem);
            }

        }
    }

    /**
     * Returns the live list, not a copy, and reads through it happen outside the writers' lock.
     */
    public List<BillingItemRecord> getBillingItems() {
        return billingItems;
    }

    public PayCustomerRecord getPayCustomerRecord() {
        return payCustomerRecord;
    }

    public boolean hasPaymentRecord(){
        return getPayCustomerRecord() != null;
    }

    public void setNewBillingItems(List<BillingItemRecord> responseItems) {
        synchronized (billingItems) {
            // Clearing first means a null argument leaves the list empty, not unchanged.
            billingItems.clear();
            if (responseItems != null) {
                billingItems.addAll(responseItems);
            }
        }
    }

    public void setPayCustomerRecord(PayCustomerRecord customerRecord) {
        this.payCustomerRecord = customerRecord;
    }

    public void restore(UserFlavorsRecord fetchFlavorsFromLocal) {
    }
}
