package com.rallavex.pawfit.mvp.model.source.app;

import com.rallavex.pawfit.mvp.model.jsonbean.AppPreference;
import com.rallavex.pawfit.mvp.model.jsonbean.VersionData;
import com.rallavex.pawfit.mvp.model.room.record.UserRecord;

import io.reactivex.Observable;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * App-level lookups. The Continuation methods are Kotlin suspend functions seen from Java.
 */
public interface AppDataSource {
    @NotNull
    Observable<String> getSignedUrl(@NotNull UserRecord userRecord, @NotNull String url);

    @Nullable
    Object getVersionData(@NotNull Continuation<? super VersionData> continuation);

    @Nullable
    Object getAppPreference(@NotNull Continuation<? super AppPreference> continuation);
}
