package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Card summary read from JSON, holding a holder name, a length, the string under key "end" and a
 * type, and passed between components as a Parcelable. writeToParcel and the Parcel constructor
 * both use the order type, length, endDigits, holder, which differs from the declaration order.
 * Any change must follow that write order in both places.
 */
public class CreditCardDisplay implements Parcelable {

    @SerializedName("end")
    private String endDigits;
    /**
     * type starts at -1, so an instance made by the default constructor, or by Gson from JSON with
     * no type key, reports -1 rather than 0. That value is none of CreditCard's 0 to 4 constants.
     */
    @SerializedName("type")
    private int type = -1;
    @SerializedName("length")
    private int length;
    @SerializedName("holder")
    private String holder;


    public String getHolder() {
        return holder;
    }

    public int getLength() {
        return length;
    }

    public String getEndDigits() {
        return endDigits;
    }

    public int getType() {
        return type;
    }

    public void setHolder(String holder) {
        this.holder = holder;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setEndDigits(String endDigits) {
        this.endDigits = endDigits;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeInt(this.length);
        dest.writeString(this.endDigits);
        dest.writeString(this.holder);
    }

    public CreditCardDisplay() {
    }

    protected CreditCardDisplay(Parcel in) {
        this.type = in.readInt();
        this.length = in.readInt();
        this.endDigits = in.readString();
        this.holder = in.readString();
    }

    public static final Parcelable.Creator<CreditCardDisplay> CREATOR = new Parcelable.Creator<CreditCardDisplay>() {
        @Override
        public CreditCardDisplay createFromParcel(Parcel source) {
            return new CreditCardDisplay(source);
        }

        @Override
        public CreditCardDisplay[] newArray(int size) {
            return new CreditCardDisplay[size];
        }
    };
}
