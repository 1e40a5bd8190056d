/*
 * upload takes a file, a base URL, a token, a reference suffix and a Continuation, which is the
 * Java view of a Kotlin suspend function. It calls NotImplementKt.throwNotImplemented and
 * otherwise throws KotlinNothingValueException, so it never returns a value.
 */
package com.rallavex.pawfit.common.util;

import androidx.compose.runtime.internal.StabilityInferred;

import com.rallavex.base.ext.NotImplementKt;

import java.io.File;

import kotlin.KotlinNothingValueException;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class FileUploadUtils {
    public static final int STABILITY_PARAMETERS = 0;

    @Nullable
    public final Object upload(@NotNull File file, @NotNull String apiBaseUrl, @NotNull String token, @NotNull String refApiSuffix, @NotNull Continuation<? super String> continuation) {

        NotImplementKt.throwNotImplemented();

        throw new KotlinNothingValueException();
    }
}
