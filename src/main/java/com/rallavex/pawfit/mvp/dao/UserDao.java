/*
 * Adds billing-item and pay-customer storage to the user DAO and ties it to user lifecycle events.
 * Plain queries read, insert and delete those rows by uid. The transactional methods combine them:
 * clearing every kind of per-user data, swapping a user's full billing list, saving or removing a
 * pay customer together with its items, and patching one payment inside an item. onUserSaved drops
 * payment data on login and otherwise attaches the stored pay customer to the saved user.
 */
package com.rallavex.pawfit.mvp.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.rallavex.pawfit.mvp.model.room.dao.IUserDao;
import com.rallavex.pawfit.mvp.model.room.record.BillingItemRecord;
import com.rallavex.pawfit.mvp.model.room.record.PayCustomerRecord;
import com.rallavex.pawfit.mvp.model.room.record.PaymentStatusRecord;
import com.rallavex.pawfit.mvp.model.room.record.UserRecord;

import java.util.ArrayList;
import java.util.List;

@Dao
public abstract class UserDao extends IUserDao {

    @Query("DELETE FROM billing_item WHERE uid = :uid")
    public abstract void deleteBillingItems(long uid);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertBillingItems(List<BillingItemRecord> records);

    @Query("DELETE FROM pay_customer WHERE uid = :uid")
    public abstract void deletePayCustomer(long uid);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertPayCustomer(PayCustomerRecord record);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertBillingItem(BillingItemRecord record);

    @Query("SELECT * FROM billing_item WHERE uid = :uid ")
    public abstract List<BillingItemRecord> getBillingItems(long uid);

    /**
     * Returns null when the user has no item with that identity.
     */
    @Query("SELECT * FROM billing_item WHERE uid = :uid AND identity = :identity")
    public abstract BillingItemRecord getBillingItem(long uid,String identity);

    @Query("SELECT * FROM pay_customer WHERE uid = :uid")
    public abstract PayCustomerRecord getPayCustomer(long uid);

    /**
     * All twenty deletes run in one transaction, so a failure part way leaves the user's data as
     * it was.
     */
    @Transaction
    public void clearUserData(long uid) {
        deleteUser(uid);
        deleteUserTrackers(uid);
        deleteReaderInfo(uid);
        deleteResetDataOfUser(uid);
        deletePayCustomer(uid);
        deleteSafeZones(uid);
        deleteUserWalkSelectedPets(uid);
        deleteInviteeSafeZones(uid);
        deleteLastPetSettings(uid);
        deleteMessageReads(uid);
        deleteBillingItems(uid);
        deleteActivities(uid);
        deleteActivityTimeRangesOfUser(uid);
        deleteTrips(uid);
        deleteUserPets(uid);
        purgeInviteePets(uid);
        deleteMessages(uid);
        deleteUserOfflineLocations(uid);
        deleteTripTimeRangesOfUser(uid);
        deleteInvitees(uid);
    }

    @Transaction
    public void replaceBillingItems(long uid, List<BillingItemRecord> records) {
        deleteBillingItems(uid);
        insertBillingItems(records);
    }

    @Transaction
    public void replacePayCustomer(long uid, PayCustomerRecord customer) {
        // A null customer clears both the billing items and the customer for this uid.
        if (customer == null) {
            deleteBillingItems(uid);
            deletePayCustomer(uid);
            return;
        }
        insertPayCustomer(customer);
        List<BillingItemRecord> items = customer.getBillingItems();
        // A customer without items still replaces the user's items with an empty list.
        items = items == null ? new ArrayList<>() : items;
        replaceBillingItems(uid, items);
        // After saving, the items list is removed from the passed customer object.
        customer.setBillingItems(null);
    }

    @Override
    protected void onUserSaved(UserRecord newRecord, UserRecord oldRecord, boolean fromLogin) {
        super.onUserSaved(newRecord, oldRecord, fromLogin);
        // A save that comes from login drops the stored payment data without touching userFlavors.
        if (fromLogin) {
            long uid = newRecord.getId();
            deletePayCustomer(uid);
            deleteBillingItems(uid);
            return;
        }
        if (oldRecord != null) {
            // Otherwise flavors carry over from the previous record before the stored pay
            // customer, or null, is attached.
            newRecord.userFlavors.restore(oldRecord.userFlavors);
        }
        newRecord.userFlavors.setPayCustomerRecord(getPayCustomer(newRecord.getId()));
    }

    @Transaction
    public void updatePaymentStatus(long uid,String identity,long paymentId,PaymentStatusRecord status) {
        BillingItemRecord item = getBillingItem(uid, identity);
        if (item == null) {
            return;
        }
        PaymentStatusRecord cPayment = item.getCurrentPayment();
        if (cPayment != null && cPayment.getId() == paymentId) {
            item.setCurrentPayment(status);
        }
        PaymentStatusRecord nPayment = item.getNextPayment();
        if (nPayment != null && nPayment.getId() == paymentId) {
            item.setNextPayment(status);
        }
        // Written back through REPLACE, so the item is overwritten even when no payment matched.
        insertBillingItem(item);
    }
}
