package com.rallavex.pawfit.ext;

import com.rallavex.imap.ILatLng;
import com.rallavex.pawfit.App;
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceLocation;

import org.jetbrains.annotations.NotNull;

/**
 * Kotlin 扩展。
 */
public final class ShareLocationExtKt {

    @NotNull
    public static final ILatLng getDeviceLatLng() {
        DeviceLocation deviceLocation = App.companion.getInstance().getDeviceLocation();
        ILatLng latLng = deviceLocation != null ? deviceLocation.getLatLng() : null;
        // A missing location or coordinate yields (0.0, 0.0), which looks the same as a real
        // position there.
        return latLng == null ? new ILatLng(0.0, 0.0) : latLng;
    }
}
