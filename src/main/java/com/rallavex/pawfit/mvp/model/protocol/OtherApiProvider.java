/*
 * Builds ToggleApi clients from the Retrofit instance given at construction, so every client
 * shares that instance's configuration.
 */
package com.rallavex.pawfit.mvp.model.protocol;

import com.rallavex.pawfit.mvp.model.protocol.api.ToggleApi;

import retrofit2.Retrofit;

public class OtherApiProvider {

    private Retrofit retrofit;

    public OtherApiProvider(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public ToggleApi createToggleApi() {
        return retrofit.create(ToggleApi.class);
    }
}
