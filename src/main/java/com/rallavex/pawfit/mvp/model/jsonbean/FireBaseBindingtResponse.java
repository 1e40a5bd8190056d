/*
 * Result of a bind or unbind request, read by Gson from the keys success, type, isBinding and
 * petId. The type string is tested case-insensitively against three outcomes: Success,
 * AlreadyBound and InvalidId. The three states of isBinding tell a bind apart from an unbind. The
 * class declares no Parcel code of its own and inherits FireBaseResponse's.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class FireBaseBindingtResponse extends FireBaseResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("type")
    private String type;

    /**
     * Boxed so that a missing key stays null, which counts as neither a bind nor an unbind.
     */
    @SerializedName("isBinding")
    private Boolean isBinding;

    @SerializedName("petId")
    private long petId;

    public Boolean getBinding() {
        return isBinding;
    }

    public long getPetId() {
        return petId;
    }

    public String getType() {
        return type;
    }

    public boolean isAleryBounds() {
        if (type == null) {
            return false;
        }
        return "AlreadyBound".equalsIgnoreCase(type);
    }

    public boolean isBindingSuccess() {
        // All three conditions must hold. For example, success true, type "SUCCESS" and isBinding
        // TRUE give true, while the same values with isBinding null give false.
        return success && isTypeSuccess() && Boolean.TRUE.equals(isBinding);
    }

    public boolean isInvalidId() {
        if (type == null) {
            return false;
        }
        return "InvalidId".equalsIgnoreCase(type);
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isTypeSuccess() {
        if (type == null) {
            return false;
        }
        return "Success".equalsIgnoreCase(type);
    }

    public boolean isUnBindingSuccess() {
        // Mirror of isBindingSuccess that requires isBinding to be exactly FALSE.
        return success && isTypeSuccess() && Boolean.FALSE.equals(isBinding);
    }

    public void setBinding(Boolean binding) {
        isBinding = binding;
    }

    public void setPetId(long petId) {
        this.petId = petId;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setType(String type) {
        this.type = type;
    }
}
