package com.rallavex.pawfit.common.util;

import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess;
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable;

import org.jetbrains.annotations.NotNull;

/**
 * Upload outcome callbacks; each reports the city string with its success or failure.
 */
public interface BleAudioUploadListener {

    void onUploadSuccess(@NotNull String city, @NotNull TagSuccess tagSuccess);

    void onUploadFailure(@NotNull String city, @NotNull TagThrowable tagThrowable);

}
