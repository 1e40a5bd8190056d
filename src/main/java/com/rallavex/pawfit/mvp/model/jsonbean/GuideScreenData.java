/*
 * Bundles the pets to show on a guide screen together with the user's position, as a Parcelable
 * for passing between screens. The public constructor copies each incoming pet record into a
 * GuidePetRecord. writeToParcel and the Parcel constructor carry the list first and then the
 * ILatLng.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.rallavex.imap.ILatLng;
import com.rallavex.pawfit.ext.CollectionExtKt;
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord;
import com.rallavex.pawfit.mvp.model.room.record.GuidePetRecord;
import com.rallavex.pawfit.mvp.model.room.record.PetRecord;

import java.util.ArrayList;
import java.util.List;

public class GuideScreenData implements Parcelable {

    /**
     * The list is initialized at declaration so both constructors start with an empty list. The
     * public one appends copies to it and the Parcel one reads into it.
     */
    private List<GuidePetRecord> pets = new ArrayList<>();
    private ILatLng userLatLng;

    /**
     * If GuidePetRecord.copyFrom fails, the CloneNotSupportedException leaves this constructor and
     * no object is created. When sizeOrZero reports 0 the loop is skipped and pets stays empty.
     * Otherwise, for example, three records give three copies in the same order.
     */
    public GuideScreenData(List<BasePetRecord> originPets, ILatLng userLatLng) throws CloneNotSupportedException {
        if (CollectionExtKt.sizeOrZero(originPets) != 0) {
            for (BasePetRecord petRecord : originPets) {
                pets.add(GuidePetRecord.copyFrom(petRecord));
            }
        }
        this.userLatLng = userLatLng;
    }

    /**
     * Returns the held list itself, not a copy, so changes made by the caller affect this object.
     */
    public List<GuidePetRecord> getPets() {
        return pets;
    }

    public ILatLng getUserLatLng() {
        return userLatLng;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is written before the parcelable location, and the reader must follow this
        // order.
        dest.writeList(this.pets);
        dest.writeParcelable(this.userLatLng, flags);
    }

    protected GuideScreenData(Parcel in) {
        in.readList(this.pets, PetRecord.class.getClassLoader());
        this.userLatLng = in.readParcelable(ILatLng.class.getClassLoader());
    }

    public static final Parcelable.Creator<GuideScreenData> CREATOR = new Parcelable.Creator<GuideScreenData>() {
        @Override
        public GuideScreenData createFromParcel(Parcel source) {
            return new GuideScreenData(source);
        }

        @Override
        public GuideScreenData[] newArray(int size) {
            return new GuideScreenData[size];
        }
    };
}
