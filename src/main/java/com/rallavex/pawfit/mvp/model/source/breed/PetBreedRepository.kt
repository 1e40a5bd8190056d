/*
 * Repository that hands both breed queries, unchanged, to the data source given at construction,
 * so callers get exactly that source's Observables, values and errors.
 */
package com.rallavex.pawfit.mvp.model.source.breed

import com.rallavex.pawfit.mvp.model.def.PetTypeDef
import com.rallavex.pawfit.mvp.model.jsonbean.PetOriginalData
import io.reactivex.Observable

/**
 * 品种相关仓库
 */
class PetBreedRepository(private val petBreedLocalDataSource: PetBreedDataSource) : PetBreedDataSource {

    override fun getBreeds(): Observable<Map<String, String>> =
        petBreedLocalDataSource.getBreeds()


    override fun getPetOriginalData(@PetTypeDef petType: Int): Observable<PetOriginalData> =
        petBreedLocalDataSource.getPetOriginalData(petType)
}
