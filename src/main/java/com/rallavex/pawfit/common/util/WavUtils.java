/*
 * Reads a media file's duration in milliseconds through MediaMetadataRetriever, returning null for
 * a null file or for any failure along the way.
 */
package com.rallavex.pawfit.common.util;

import android.media.MediaMetadataRetriever;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class WavUtils {

    public static final int version = 0;

    @NotNull
    public static final WavUtils instance = new WavUtils();

    private WavUtils() {}

    @Nullable
    public final Integer getDuration(@Nullable File file) {
        if (file == null) {
            return null;
        }
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(file.getPath());
            // A missing duration key yields a null string, and parseInt then throws, so such files
            // also come back as null.
            String durationStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return Integer.parseInt(durationStr);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        } finally {
            // Release runs on success and on failure alike; its own errors are swallowed so they
            // cannot replace the value being returned.
            if (mediaMetadataRetriever != null) {
                try {
                    mediaMetadataRetriever.release();
                } catch (Throwable ignored) {
                }
            }
        }

    }

}
