/*
 * Creates a TransferViewModel for Koin from three repositories resolved in one scope: payment, pet
 * and tracker data.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataRepository
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.viewmodel.TransferViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object TransferViewModelDefinition :
    Function2<Scope, DefinitionParameters, TransferViewModel> {
    /**
     * Each get runs in argument order, so if any of the three is not declared, Koin fails at that
     * lookup and no view model is built. The parameters stay unused.
     */
    override fun invoke(
        scope: Scope,
        parameter: DefinitionParameters
    ): TransferViewModel =
        TransferViewModel(
            scope.get<PaymentDataRepository>(),
            scope.get<PetDataRepository>(),
            scope.get<TrackDataRepository>()
        )
}
