/*
 * Describes a warning event with a time, a type string and a value, all parsed by Gson. The three
 * type values DISASSEMBLE, POWER and TEMPERATURE each have a paired check method and set method.
 * The checks call equals on the constant, so a null type makes each of them return false.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.annotation.SuppressLint;

import com.google.gson.annotations.SerializedName;

/**
 * This class declares no CREATOR of its own, so the lint check that asks for one is silenced here.
 */
@SuppressLint("ParcelCreator")
public class FireBaseWarningResponse extends FireBaseResponse {

    /**
     * The field is a boxed Long, so a missing messageTime stays null rather than becoming 0.
     */
    @SerializedName("messageTime")
    private Long messageTime;
    @SerializedName("type")
    private String type;
    @SerializedName("value")
    private String value;

    public Long getMessageTime() {
        return messageTime;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }


    public boolean isDisassemble() {
        return "DISASSEMBLE".equals(this.type);
    }

    public boolean isPower() {
        return "POWER".equals(this.type);
    }

    public boolean isTemperature() {
        return "TEMPERATURE".equals(this.type);
    }

    public void setDisassemble() {
        this.type = "DISASSEMBLE";
    }

    public void setMessageTime(Long messageTime) {
        this.messageTime = messageTime;
    }

    public void setPower() {
        this.type = "POWER";
    }

    public void setTemperature() {
        this.type = "TEMPERATURE";
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
