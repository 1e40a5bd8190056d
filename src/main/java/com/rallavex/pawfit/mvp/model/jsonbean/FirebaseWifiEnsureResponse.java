/*
 * Reports a Wi-Fi confirmation result with a success flag and two page counters, parsed by Gson
 * and carried as a Parcelable. In the parcel the superclass data comes first, then success as a
 * byte, then totalPage, then currentPage, and the Parcel constructor reads the same sequence. The
 * two counters are never checked against each other, so currentPage may be zero or may exceed
 * totalPage.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FirebaseWifiEnsureResponse extends FireBaseResponse {

    @SerializedName("success")
    private boolean success;
    /**
     * Primitive ints default to 0 when the JSON omits them, so a missing page count looks the same
     * as an explicit 0.
     */
    @SerializedName("totalPage")
    private int totalPage;
    @SerializedName("currentPage")
    private int currentPage;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public FirebaseWifiEnsureResponse() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        // The two ints must stay in this order on both sides. If only one side were swapped, the
        // values would silently trade places, for example totalPage 5 and currentPage 2 arriving
        // as 2 and 5.
        dest.writeInt(this.totalPage);
        dest.writeInt(this.currentPage);
    }

    protected FirebaseWifiEnsureResponse(Parcel in) {
        super(in);
        this.success = in.readByte() != 0;
        this.totalPage = in.readInt();
        this.currentPage = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FirebaseWifiEnsureResponse> CREATOR = new Parcelable.Creator<FirebaseWifiEnsureResponse>() {
        @Override
        public FirebaseWifiEnsureResponse createFromParcel(Parcel source) {
            return new FirebaseWifiEnsureResponse(source);
        }

        @Override
        public FirebaseWifiEnsureResponse[] newArray(int size) {
            return new FirebaseWifiEnsureResponse[size];
        }
    };
}
