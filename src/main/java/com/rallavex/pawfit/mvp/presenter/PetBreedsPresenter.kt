/*
 * Loads the breed list for one pet type from the repository and passes its section index and items
 * to the view on the main thread. The subscription is registered through the delegated
 * IDisposables, so it is held together with any others this presenter adds.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.mvp.contract.PetBreedsContract
import com.rallavex.pawfit.mvp.model.source.breed.PetBreedRepository

class PetBreedsPresenter(private val view: PetBreedsContract.IView, private val repository: PetBreedRepository) : PetBreedsContract.Presenter,
        IDisposables by IDisposablesImpl() {
        companion object {
                const val TAG = "PetBreedsPresenter"
        }

        override fun loadBreeds(petType: Int) {
                addDisposable(repository.getPetOriginalData(petType)
                        .observeOnMainThread()
                        .subscribe({
                                view.showBreedCounts(it.sectionIndex)
                                view.showBreedHeaders(it.items)

                        }) {
                                // The error handler only reads the throwable's message, so the
                                // view gets no callback when loading fails.
                                it.message
                        })
        }
}
