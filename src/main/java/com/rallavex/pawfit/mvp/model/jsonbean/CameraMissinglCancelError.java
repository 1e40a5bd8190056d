/*
 * Throwable whose message is the app's missing_camera_permission string resource, looked up
 * through ResourceExtKt.getString2 each time an instance is constructed.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.ext.ResourceExtKt;

@StabilityInferred(parameters = 1)
public final class CameraMissinglCancelError extends Throwable {
    public static final int $stable = 0;

    public CameraMissinglCancelError() {
        super(ResourceExtKt.getString2(R.string.missing_camera_permission));
    }
}
