/*
 * Builds a NeoPaymentDataRepository, letting the Koin scope supply its single constructor argument
 * by type; passed parameters are ignored.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.payment.NeoPaymentDataRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val neoPaymentDataRepositoryFactory: Scope.(DefinitionParameters)->NeoPaymentDataRepository = {
    NeoPaymentDataRepository(get())
}
