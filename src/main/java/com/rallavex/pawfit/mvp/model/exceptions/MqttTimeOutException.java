/*
 * Throwable for an MQTT reply timeout. Its message is read from the error_device_not_response
 * string resource each time one is constructed.
 */
package com.rallavex.pawfit.mvp.model.exceptions;

import androidx.compose.runtime.internal.StabilityInferred;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.ext.ResourceExtKt;

/**
 * 等待Mqtt回复超时
 */
@StabilityInferred(parameters = 1)
public final class MqttTimeOutException extends Throwable {
    public MqttTimeOutException() {
        super(ResourceExtKt.getString2(R.string.error_device_not_response));
    }
}
