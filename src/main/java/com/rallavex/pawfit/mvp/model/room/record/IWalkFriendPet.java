/*
 * Extends a walk-pet type with owner and pet identifiers, and uses them to supply a fallback image
 * address when a friend's pet has no image of its own.
 */
package com.rallavex.pawfit.mvp.model.room.record;

import androidx.compose.runtime.internal.StabilityInferred;

import com.rallavex.pawfit.constant.StoreConstant;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public abstract class IWalkFriendPet implements IWalkPet {

    public abstract long getOwner();

    public abstract long getOwnerUid();

    public abstract long getPetId();

    public abstract void setOwner(long ownerPid);

    public abstract void setOwnerUid(long ownerUid);

    public abstract void setPetId(long petId);

    /**
     * An owner uid of 0 returns getImageUri unchanged, even if it is null or empty. Otherwise a
     * null or empty URI is replaced by the absolute URL of petImagePath, so owner uid 15 and pet
     * id 7 pass "15" and "7".
     */
    public final @Nullable String getImageUriWithDefault() {
        if (getOwnerUid() == 0L) {
            return getImageUri();
        } else {
            String imageUri = getImageUri();
            if (imageUri == null || imageUri.length() == 0) {
                return StoreConstant.toAbsoluteUrl(
                        StoreConstant.petImagePath(
                                String.valueOf(getOwnerUid()), String.valueOf(getPetId())));
            }
            return imageUri;
        }
    }
}
