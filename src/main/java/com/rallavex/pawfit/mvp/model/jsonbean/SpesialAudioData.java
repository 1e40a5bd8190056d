/*
 * Singleton that builds an AudioData entry labelled with the localized Add string and keyed by the
 * fixed addId of -2.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.ext.ResourceExtKt;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class SpesialAudioData {
    public static final int $stable = 0;

    @NotNull
    public static final SpesialAudioData INSTANCE = new SpesialAudioData();
    private static final long addId = -2;

    private SpesialAudioData() {
    }

    @NotNull
    public final AudioData createAudioData(long tid) {
        return new AudioData(tid, ResourceExtKt.getString(R.string.Add), addId, 0L);
    }

    public final long getAddId() {
        return addId;
    }
}
