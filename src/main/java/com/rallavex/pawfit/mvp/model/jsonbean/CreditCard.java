/*
 * Plain in-memory card details with no Gson annotations and no Parcelable support. The setters
 * store values unchecked, so the expiry month and year can hold any int. The public selected flag
 * starts false and is read and written directly.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

public class CreditCard {
    /**
     * Five card type constants numbered 0 to 4; no field in this class stores a type.
     */
    public static final int CARD_TYPE_0 = 0;
    public static final int CARD_TYPE_1 = 1;
    public static final int CARD_TYPE_2 = 2;
    public static final int CARD_TYPE_3 = 3;
    public static final int CARD_TYPE_4 = 4;

    private String cardNumber;
    private String cvv;
    private String holder;
    private int expireYear;
    private int expireMonth;
    public boolean selected = false;

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCvv() {
        return cvv;
    }

    public int getExpireMonth() {
        return expireMonth;
    }

    public int getExpireYear() {
        return expireYear;
    }

    public String getHolder() {
        return holder;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public void setExpireMonth(int expireMonth) {
        this.expireMonth = expireMonth;
    }

    public void setExpireYear(int expireYear) {
        this.expireYear = expireYear;
    }

    public void setHolder(String holder) {
        this.holder = holder;
    }
}
