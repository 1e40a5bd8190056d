/*
 * Holds one subscription price plan that Gson reads from JSON, that is built from a stored
 * SubscriptionPlanRecord, or that is passed between Android components as a Parcelable. Money
 * amounts are integers in cents, and the *Text getters turn them into text with two decimals. A
 * copy can carry the expiry time of the item the user already holds, and getExpiryTime then
 * extends from that time instead of from now. Parceling writes and reads the fields in one fixed
 * order, so the writer and the reader must change together.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Ignore;

import com.google.gson.annotations.SerializedName;
import com.rallavex.pawfit.common.util.CurrencySymbol;
import com.rallavex.pawfit.ext.CalendarExtKt;
import com.rallavex.pawfit.ext.StringExtKt;
import com.rallavex.pawfit.mvp.model.room.record.SubscriptionPlanRecord;

import java.util.Calendar;

public class PricePlanData implements Parcelable {

    public PricePlanData() {
    }

    /**
     * Copies each plan field from the stored record. currentItemExpireTime is not set and stays 0,
     * so the expiry of the result counts from now.
     */
    public static PricePlanData fromRecord(SubscriptionPlanRecord plan) {
        PricePlanData response = new PricePlanData();
        response.id = plan.getId();
        response.name = plan.getName();
        response.description = plan.getDesc();
        response.months = plan.getMonths();
        response.price = plan.getPrice();
        response.discount = plan.getDiscount();
        response.enable = plan.isEnable();
        response.currency = plan.getCurrency();
        response.updateTime = plan.getUpdateTime();
        response.createTime = plan.getCreateTime();
        response.listPrice = plan.getListPrice();
        response.recurring = plan.isRecurring();
        response.total = plan.getTotal();
        response.premium = plan.isPremium();
        return response;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setListPrice(int listPrice) {
        this.listPrice = listPrice;
    }

    public void setMonths(int months) {
        this.months = months;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRecurring(boolean recurring) {
        this.recurring = recurring;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Builds a new plan with the same fields and the given current expiry. A null argument leaves
     * currentItemExpireTime at 0. The copy never inherits this plan's own currentItemExpireTime;
     * it takes only the argument.
     */
    public PricePlanData copyWithExpireTime(@Nullable Long itemExpireTime) {
        PricePlanData clone = new PricePlanData();
        if (itemExpireTime != null) {
            clone.currentItemExpireTime = itemExpireTime;
        }
        clone.id = this.id;
        clone.name = this.name;
        clone.description = this.description;
        clone.months = this.months;
        clone.price = this.price;
        clone.discount = this.discount;
        clone.enable = this.enable;
        clone.currency = this.currency;
        clone.updateTime = this.updateTime;
        clone.createTime = this.createTime;
        clone.listPrice = this.listPrice;
        clone.recurring = this.recurring;
        clone.total = this.total;
        clone.premium = this.premium;
        return clone;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDescription() {
        return description;
    }

    public int getDiscount() {
        return discount;
    }

    /**
     * 该套餐到期时间
     */
    public long getExpiryTime() {
        // Starts from the calendar returned by CalendarExtKt.now2(). The stored expiry replaces it
        // only when that expiry is non-zero and later than this calendar's time, so an expiry
        // already in the past does not pull the new end date backwards.
        Calendar calendar = CalendarExtKt.now2();
        if (currentItemExpireTime != 0 && currentItemExpireTime > calendar.getTimeInMillis()) {
            calendar.setTimeInMillis(currentItemExpireTime);
        }
        // Calendar.add moves the month and clamps the day when needed, so the 31st moves to the
        // last day of a shorter target month. With months 12 and a current expiry 10 days ahead,
        // the result is that day one year later.
        calendar.add(Calendar.MONTH, months);
        return calendar.getTimeInMillis();
    }

    public long getId() {
        return id;
    }

    public int getListPrice() {
        return listPrice;
    }

    public String getListPriceText() {
        // listPrice is in cents, so 1999 becomes 19.99, formatted with two decimals through
        // formatLocalized.
        return StringExtKt.formatLocalized("%.2f", listPrice / 100f);
    }

    public int getMonths() {
        return months;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public String getPriceText() {
        // Uses the same cents-to-text conversion as the list price, so a price of 4800 becomes
        // 48.00.
        return StringExtKt.formatLocalized("%.2f", price / 100f);
    }

    @NonNull
    public String getTotalText() {
        // total is also in cents. The division is done in float, so 250 yields 2.50 rather than a
        // truncated whole number.
        return StringExtKt.formatLocalized("%.2f", total / 100f);
    }

    @NonNull
    public String getCurrencySymbol() {
        // Maps the plan's currency code to its display symbol through CurrencySymbol.symbolFor.
        return CurrencySymbol.symbolFor(currency);
    }

    public int getTotal() {
        return total;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isPremium() {
        return premium;
    }

    public boolean isRecurring() {
        return recurring;
    }

    /**
     * Expiry time of the current item; when later than now, the expiry time is counted from it.
     */
    @Ignore
    private long currentItemExpireTime = 0;

    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("months")
    private int months;

    /**
     * 浮点金额转整形 单位分
     */
    @SerializedName("price")
    private int price;

    @SerializedName("discount")
    private int discount;

    @SerializedName("enable")
    private boolean enable;

    /**
     * 是否循环计费套餐
     */
    @SerializedName("recurring")
    private boolean recurring;

    /**
     * 是否鸣品套餐
     */
    @SerializedName("premium")
    private boolean premium;

    /**
     * This currency code is what getCurrencySymbol looks up, and it is copied unchanged by
     * fromRecord and copyWithExpireTime.
     */
    @SerializedName("currency")
    private String currency;

    @SerializedName("updateTime")
    private long updateTime;

    @SerializedName("createTime")
    private long createTime;

    /**
     * 列出价格
     */
    @SerializedName("listPrice")
    private int listPrice;

    /**
     * 分为单位
     */
    @SerializedName("total")
    private int total;

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly. Each boolean is written
        // as one byte (1 or 0). currentItemExpireTime is included, so a copy made by
        // copyWithExpireTime keeps its expiry when it crosses a parcel.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeInt(this.months);
        dest.writeInt(this.price);
        dest.writeInt(this.discount);
        dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.recurring ? (byte) 1 : (byte) 0);
        dest.writeByte(this.premium ? (byte) 1 : (byte) 0);
        dest.writeString(this.currency);
        dest.writeLong(this.updateTime);
        dest.writeLong(this.createTime);
        dest.writeLong(this.currentItemExpireTime);
        dest.writeInt(this.listPrice);
        dest.writeInt(this.total);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them, and any byte other than 0 reads
     * as true.
     */
    protected PricePlanData(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.description = in.readString();
        this.months = in.readInt();
        this.price = in.readInt();
        this.discount = in.readInt();
        this.enable = in.readByte() != 0;
        this.recurring = in.readByte() != 0;
        this.premium = in.readByte() != 0;
        this.currency = in.readString();
        this.updateTime = in.readLong();
        this.createTime = in.readLong();
        this.currentItemExpireTime = in.readLong();
        this.listPrice = in.readInt();
        this.total = in.readInt();
    }

    /**
     * Lets Android recreate plans, and arrays of them, from a parcel. Parcelable requires the
     * field to be named CREATOR.
     */
    public static final Creator<PricePlanData> CREATOR = new Creator<PricePlanData>() {
        @Override
        public PricePlanData createFromParcel(Parcel source) {
            return new PricePlanData(source);
        }

        @Override
        public PricePlanData[] newArray(int size) {
            return new PricePlanData[size];
        }
    };

    /**
     * The order weight of a plan in the plan lists: its length in months, so the longer plan of a
     * currency comes first when the list is sorted by descending weight.
     */
    public int sortWeight() {
        return months;
    }
}
