/*
 * A payment-method row in the payment_method table that can also be passed through an Android
 * Parcel. setDisplay(CreditCard) reduces a card to a CreditCardDisplay holding only a type code,
 * the number length, the last four digits and the holder. isCreditCard reads that type code.
 * Parcel writing and reading must keep the same field order.
 */
package com.rallavex.pawfit.mvp.model.room.record;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.rallavex.base.interfaces.Jsonable;
import com.rallavex.pawfit.mvp.model.jsonbean.CardType;
import com.rallavex.pawfit.mvp.model.jsonbean.CreditCard;
import com.rallavex.pawfit.mvp.model.jsonbean.CreditCardDisplay;

@Deprecated
@Entity(indices = @Index("uid"), tableName = "payment_method")
public class PaymentMethodRecord implements Jsonable, Parcelable {
    @PrimaryKey
    private long id;

    private long uid;

    private String type;

    private String token;

    @Ignore
    private String nonce;

    private CreditCardDisplay display;

    public PaymentMethodRecord() {
    }

    public String getType() {
        return type;
    }

    public String getToken() {
        return token;
    }

    public long getUid() {
        return uid;
    }

    public String getNonce() {
        return nonce;
    }

    public CreditCardDisplay getDisplay() {
        return display;
    }

    public long getId() {
        return id;
    }

    /**
     * Codes 0, 1 and 2 are the ones setDisplay(CreditCard) assigns for Visa, MasterCard and Amex.
     * A selected card gets code 3 and yields false. A null display also yields false.
     */
    public boolean isCreditCard() {
        return display != null
                && (display.getType() == 0
                || display.getType() == 1
                || display.getType() == 2);
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setDisplay(CreditCardDisplay display) {
        this.display = display;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * A null card clears the display, and each call replaces the display with a fresh one rather
     * than editing the old one.
     */
    public void setDisplay(CreditCard creditCard) {
        if (creditCard == null) {
            display = null;
            return;
        }
        display = new CreditCardDisplay();
        // A selected card gets type 3 and the holder only. Its length and end digits are left
        // unset.
        if (creditCard.selected) {
            display.setType(3);
            display.setHolder(creditCard.getHolder());
            return;
        }
        String cardNumber = creditCard.getCardNumber();
        if (cardNumber != null) {
            // Only the length and the last four characters are kept, not the number itself.
            int length = cardNumber.length();
            display.setLength(length);
            // For 16 characters this takes substring(12, 16), the last four. A number of 4
            // characters or fewer gets a length but no end digits.
            if (length > 4) {
                String endDigits = cardNumber.substring(length - 4, length);
                display.setEndDigits(endDigits);
            }

            // The matched type is compared by identity with the getVisa, getMasterCard and getAmex
            // results. Any other result leaves the type code unset.
            CardType cardType = CardType.findTypeByNumber(cardNumber);
            if (cardType == CardType.getVisa()) {
                display.setType(0);
            } else if (cardType == CardType.getMasterCard()) {
                display.setType(1);
            } else if (cardType == CardType.getAmex()) {
                display.setType(2);
            }
        }

        // Reached also when the card number is null, so such a card keeps its holder with no
        // length or digits.
        display.setHolder(creditCard.getHolder());
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (id, uid, type, token, nonce, display) must match the reads in the Parcel
        // constructor. A new field has to be added at the same position in both.
        dest.writeLong(this.id);
        dest.writeLong(this.uid);
        dest.writeString(this.type);
        dest.writeString(this.token);
        dest.writeString(this.nonce);
        dest.writeParcelable(this.display, flags);
    }

    protected PaymentMethodRecord(Parcel in) {
        this.id = in.readLong();
        this.uid = in.readLong();
        this.type = in.readString();
        this.token = in.readString();
        this.nonce = in.readString();
        // CreditCardDisplay's class loader is supplied so the nested parcelable can be
        // instantiated.
        this.display = in.readParcelable(CreditCardDisplay.class.getClassLoader());
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<PaymentMethodRecord> CREATOR = new Parcelable.Creator<PaymentMethodRecord>() {
        @Override
        public PaymentMethodRecord createFromParcel(Parcel source) {
            return new PaymentMethodRecord(source);
        }

        @Override
        public PaymentMethodRecord[] newArray(int size) {
            return new PaymentMethodRecord[size];
        }
    };
}
