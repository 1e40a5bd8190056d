/*
 * Exposes pet breed data as RxJava Observables: original pet data for one PetTypeDef type, and a
 * map of breeds keyed by string.
 */
package com.rallavex.pawfit.mvp.model.source.breed;

import com.rallavex.pawfit.mvp.model.def.PetTypeDef;
import com.rallavex.pawfit.mvp.model.jsonbean.PetOriginalData;

import io.reactivex.Observable;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface PetBreedDataSource {

    @NotNull
    Observable<PetOriginalData> getPetOriginalData(@PetTypeDef int type);

    @NotNull
    Observable<Map<String, String>> getBreeds();
}
