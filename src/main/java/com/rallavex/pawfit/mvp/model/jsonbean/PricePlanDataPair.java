/*
 * Groups the one-time and the recurring variant of a plan under one currency and name, and either
 * variant may be null. The pair can be copied with one current expiry time applied to both plans.
 * It also travels between components as a Parcelable, with the nested plans written through their
 * own parcel code.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public class PricePlanDataPair implements Parcelable {

    private String currency;
    private String name;
    private PricePlanData normalPlan;
    private PricePlanData recurringPlan;


    public PricePlanDataPair() {
    }

    /**
     * Currency and name are shared as the same strings. Each present plan is copied through
     * PricePlanData.copyWithExpireTime, so both get the same expiry (or none when the argument is
     * null), and a missing plan stays null.
     */
    public PricePlanDataPair copyWithExpireTime(@Nullable Long itemExpireTime) {
        PricePlanDataPair clone = new PricePlanDataPair();
        clone.currency = this.currency;
        clone.name = this.name;
        if (normalPlan != null) {
            clone.normalPlan = normalPlan.copyWithExpireTime(itemExpireTime);
        }
        if (recurringPlan != null) {
            clone.recurringPlan = recurringPlan.copyWithExpireTime(itemExpireTime);
        }
        return clone;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * @return 取其中一个层级， 非循环式 非空， 如果没有则返回循环式
     */
    @Nullable
    public PricePlanData getDefaultPlan() {
        // Prefers the one-time plan, and returns null only when both plans are null.
        if (normalPlan != null) {
            return normalPlan;
        }
        return recurringPlan;
    }

    public String getName() {
        return name;
    }

    public PricePlanData getNormalPlan() {
        return normalPlan;
    }

    public PricePlanData getRecurringPlan() {
        return recurringPlan;
    }

    /**
     * True only when neither variant is null.
     */
    public boolean hasBothPlans() {
        return normalPlan != null && recurringPlan != null;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNormalPlan(PricePlanData normalPlan) {
        this.normalPlan = normalPlan;
    }

    public void setRecurringPlan(PricePlanData recurringPlan) {
        this.recurringPlan = recurringPlan;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The plans are written first, then currency and name, and the Parcel constructor reads
        // them in the same order. writeParcelable also records a null plan, so a missing variant
        // survives the round trip.
        dest.writeParcelable(this.normalPlan, flags);
        dest.writeParcelable(this.recurringPlan, flags);
        dest.writeString(this.currency);
        dest.writeString(this.name);
    }

    protected PricePlanDataPair(Parcel in) {
        // Passes the class loader of PricePlanData so the nested plan can be unparceled. A plan
        // written as null comes back as null.
        this.normalPlan = in.readParcelable(PricePlanData.class.getClassLoader());
        this.recurringPlan = in.readParcelable(PricePlanData.class.getClassLoader());
        this.currency = in.readString();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<PricePlanDataPair> CREATOR = new Parcelable.Creator<PricePlanDataPair>() {
        @Override
        public PricePlanDataPair createFromParcel(Parcel source) {
            return new PricePlanDataPair(source);
        }

        @Override
        public PricePlanDataPair[] newArray(int size) {
            return new PricePlanDataPair[size];
        }
    };
}
