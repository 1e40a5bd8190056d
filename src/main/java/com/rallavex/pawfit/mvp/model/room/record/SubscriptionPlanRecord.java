/*
 * Plan record for a subscription offer, carrying prices as integer cents and converting them to
 * two-decimal strings for display. It can be passed between Android components as a Parcelable.
 * Three methods move its fields through a Parcel: writeToParcel, the Parcel constructor and
 * readFromParcel. All three must keep one field order: a long id, four strings, five ints, three
 * boolean bytes, then two longs. If one is changed without the others, every later field reads the
 * wrong bytes.
 */
package com.rallavex.pawfit.mvp.model.room.record;

import android.os.Parcel;
import android.os.Parcelable;

import com.rallavex.base.interfaces.Jsonable;
import com.rallavex.pawfit.common.util.CurrencySymbol;
import com.rallavex.pawfit.ext.StringExtKt;

public class SubscriptionPlanRecord implements Jsonable, Parcelable {

    /**
     * Plan ID
     */
    private long id;
    /**
     * Plan Name
     */
    private String name;
    /**
     * short description
     */
    private String msg;
    private String desc;
    /**
     * 货币代码
     */
    private String currency;
    /**
     * 价格, 以分为单位
     */
    private int listPrice;
    /**
     * 总价
     */
    private int total;
    /**
     * 月数
     */
    private int months;
    /**
     * 价格, 以分为单位, 每月价格
     */
    private int price;
    /**
     * 折扣
     */
    private int discount;
    /**
     * 是否启用
     */
    private boolean enable;
    /**
     * 是否为高级套餐
     */
    private boolean premium = false;
    /**
     * 是否自动续期
     */
    private boolean recurring = false;
    /**
     * 更新时间
     */
    private long updateTime;
    /**
     * 创建时间
     */
    private long createTime;

    /**
     * The field initializers still set premium and recurring to false before any setter runs.
     */
    public SubscriptionPlanRecord() {
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDesc() {
        return desc;
    }

    public int getDiscount() {
        return discount;
    }

    public long getId() {
        return id;
    }

    public int getListPrice() {
        return listPrice;
    }

    /**
     * The value is divided by 100 as a float and shown with two decimals, so a listPrice of 1999
     * gives "19.99".
     */
    public String getListPriceFormat() {
        float value = (float) listPrice;
        return StringExtKt.formatLocalized("%.2f", value / 100F);
    }

    /**
     * Any value of one or less, including 0 and negatives, takes the singular form, so 0 gives "0
     * month" and 3 gives "3 months".
     */
    public String getMonthFormat() {
        if (months <= 1) {
            return months + " month";
        } else {
            return months + " months";
        }
    }

    public int getMonths() {
        return months;
    }

    public String getMsg() {
        return msg;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    /**
     * This works like getListPriceFormat but on the monthly price; 499 gives "4.99".
     */
    public String getPriceFormat() {
        float value = (float) price;
        return StringExtKt.formatLocalized("%.2f", value / 100F);
    }

    /**
     * The sum is built from price times months, not from the stored total field.
     */
    public String getSumPriceFormat() {
        // The product is computed in int arithmetic before it is widened to float. With price 499
        // and months 12 it is 5988, which prints as "59.88".
        float value = price * months;
        return StringExtKt.formatLocalized("%.2f", value / 100F);
    }

    /**
     * The stored currency code is passed to CurrencySymbol.symbolFor to get the display symbol.
     */
    public String getSymbol() {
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
     * This refills an existing instance in the same field order as the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readLong();
        this.name = source.readString();
        this.msg = source.readString();
        this.desc = source.readString();
        this.currency = source.readString();
        this.listPrice = source.readInt();
        this.total = source.readInt();
        this.months = source.readInt();
        this.price = source.readInt();
        this.discount = source.readInt();
        // Each boolean comes back from a single byte, and any nonzero byte reads as true.
        this.enable = source.readByte() != 0;
        this.premium = source.readByte() != 0;
        this.recurring = source.readByte() != 0;
        this.updateTime = source.readLong();
        this.createTime = source.readLong();
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setListPrice(int listPrice) {
        this.listPrice = listPrice;
    }

    /**
     * @param months 月数
     */
    public void setMonths(int months) {
        this.months = months;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param premium 是否为高级套餐
     */
    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    /**
     * @param price 价格, 以分为单位, 每月价格
     */
    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * @param recurring 是否自动续期
     */
    public void setRecurring(boolean recurring) {
        this.recurring = recurring;
    }

    /**
     * @param total 总价
     */
    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * @param updateTime 最后更新时间
     */
    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Android needs this static CREATOR field to rebuild instances from a Parcel; it delegates to
     * the protected Parcel constructor.
     */
    public static final Parcelable.Creator<SubscriptionPlanRecord> CREATOR = new Parcelable.Creator<SubscriptionPlanRecord>() {
        @Override
        public SubscriptionPlanRecord createFromParcel(Parcel source) {
            return new SubscriptionPlanRecord(source);
        }

        @Override
        public SubscriptionPlanRecord[] newArray(int size) {
            return new SubscriptionPlanRecord[size];
        }
    };

    /**
     * A return of 0 means no special contents such as file descriptors are flagged.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored, and every field is written on each call.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.msg);
        dest.writeString(this.desc);
        dest.writeString(this.currency);
        dest.writeInt(this.listPrice);
        dest.writeInt(this.total);
        dest.writeInt(this.months);
        dest.writeInt(this.price);
        dest.writeInt(this.discount);
        // Booleans are written as one byte each, 1 or 0, to match the readers' check for nonzero.
        dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.premium ? (byte) 1 : (byte) 0);
        dest.writeByte(this.recurring ? (byte) 1 : (byte) 0);
        dest.writeLong(this.updateTime);
        dest.writeLong(this.createTime);
    }

    /**
     * The CREATOR calls this constructor; it reads in the same order that writeToParcel writes.
     */
    protected SubscriptionPlanRecord(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.msg = in.readString();
        this.desc = in.readString();
        this.currency = in.readString();
        this.listPrice = in.readInt();
        this.total = in.readInt();
        this.months = in.readInt();
        this.price = in.readInt();
        this.discount = in.readInt();
        this.enable = in.readByte() != 0;
        this.premium = in.readByte() != 0;
        this.recurring = in.readByte() != 0;
        this.updateTime = in.readLong();
        this.createTime = in.readLong();
    }
}
