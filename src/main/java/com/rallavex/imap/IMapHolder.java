/*
 * Sets up a map inside a Fragment, reports readiness through OnMapCallback, and supplies a
 * location request for a context. getAddress is a Kotlin suspend function seen from Java: it takes
 * a Continuation and returns either the AddressResult or a suspension marker, which is why its
 * return type is Object.
 */
package com.rallavex.imap;

import android.content.Context;

import androidx.fragment.app.Fragment;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IMapHolder {

    void initMap(@NotNull Fragment fragment, @NotNull OnMapCallback onMapReadyCallback);

    @NotNull
    Fragment getFragment();

    @Nullable
    Object getAddress(@NotNull Context context, @Nullable ILatLng latLng, @NotNull String language, @NotNull Continuation<? super AddressResult> continuation);

    @NotNull
    String getTag();

    void prepare();


    void onResume();

    @NotNull
    ILocationRequest getLocationRequest(@NotNull Context context);

}
