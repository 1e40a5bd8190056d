/*
 * Fetches three fixed HTML pages under scode/ as raw strings through RxJava Observables, each
 * request sent when subscribed.
 */
package com.rallavex.pawfit.mvp.model.protocol.api;

import io.reactivex.Observable;

import kotlin.jvm.JvmSuppressWildcards;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.GET;

@JvmSuppressWildcards
public interface ToggleApi {


    @GET("scode/map0.html")
    @NotNull
    Observable<String> fetchMap0();

    @GET("scode/map1.html")
    @NotNull
    Observable<String> fetchMap1();

    @GET("scode/coord.html")
    @NotNull
    Observable<String> fetchCoord();
}
